/*
 * Holds one electronic tax bureau account: the account, its type, whether it is the default and
 * which default type, and whether it is enabled. Every field is a string with a plain getter and
 * setter, so the flag fields hold whatever codes the caller stores and nothing here parses them.
 */
package kd.imc.bdm.common.dto.allele;

public class AllEleTaxAccountDto {
	/**
	 * 电子税务局账号
	 */
	private String etaxAccount;

	/**
	 * 账号类型
	 */
	private String etaxAccountType;

	/**
	 * 是否默认账号
	 */
	private String defaultFlag;

	/**
	 * 默认类型
	 */
	private String defaultType;

	/**
	 * 账号是否启用
	 */
	private String isEnable;

	public String getEtaxAccount() {
		return etaxAccount;
	}

	public void setEtaxAccount(String etaxAccount) {
		this.etaxAccount = etaxAccount;
	}

	public String getEtaxAccountType() {
		return etaxAccountType;
	}

	public void setEtaxAccountType(String etaxAccountType) {
		this.etaxAccountType = etaxAccountType;
	}

	public String getIsEnable() {
		return isEnable;
	}

	/**
	 * The enabled flag is stored as text, not as a boolean.
	 */
	public void setIsEnable(String isEnable) {
		this.isEnable = isEnable;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getDefaultType() {
		return defaultType;
	}

	public void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
	}

}
