/*
 * Lists eighteen preferential tax types, each pairing a Chinese display name with a two-digit
 * string code from 01 to 18. The two static lookups convert between name and code by linear search
 * over values(), and return an empty string instead of throwing when nothing matches.
 */
package kd.imc.bdm.common.enums;

public enum AllEPrivilegeTypeEnum {

     T_01("简易征收",			"01"),
    T_02("稀土产品",			"02"),
     T_03("免税",				"03"),
     T_04("不征税",			"04"),
     T_05("先征后退",			"05"),
     T_06("100%先征后退",		"06"),
     T_07("50%先征后退",		"07"),
     T_08("按3%简易征收",		"08"),
     T_09("按5%简易征收",		"09"),
     T_10("按5%简易征收减按1.5%计征",  "10"),
     T_11("即征即退30%",		"11"),
     T_12("即征即退50%",		"12"),
     T_13("即征即退70%",		"13"),
     T_14("即征即退100%",		"14"),
     T_15("超税负3%即征即退",	"15"),
     T_16("超税负8%即征即退",	"16"),
     T_17("超税负12%即征即退",	"17"),
     T_18("超税负6%即征即退",	 "18");

    /**
     * getName returns this display text, not the constant identifier such as T_08 that name()
     * returns.
     */
    private String name;
    private String value;
    AllEPrivilegeTypeEnum(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Compares the given code with each constant's code in declaration order; for example "08"
     * yields 按3%简易征收, while null or an unknown code yields the empty string.
     */
    public static String getName(String value){
        for (AllEPrivilegeTypeEnum c : AllEPrivilegeTypeEnum.values()){
            if(c.getValue().equals(value)){
                return c.name;
            }
        }
        return "";
    }

    /**
     * Needs an exact match on the full display name, so any difference in spacing or character
     * width falls through to the empty string.
     */
    public static String getValue(String name){
        for (AllEPrivilegeTypeEnum c : AllEPrivilegeTypeEnum.values()){
            if(c.getName().equals(name)){
                return c.value;
            }
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
