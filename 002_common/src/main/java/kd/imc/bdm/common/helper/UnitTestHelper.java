/*
 * Holds one process-wide flag that tests switch on and runtime code reads.
 */
package kd.imc.bdm.common.helper;

/**
 * 单元测试标识：程序运行时恒为 false，只有测试自己可以打开
 */
public class UnitTestHelper {

    /**
     * Static, so a value set by one test stays in force for every later caller until it is reset.
     */
    private static boolean unitTest;

    public static boolean isUnitTest() {
        return unitTest;
    }

    /**
     * 仅供测试代码调用
     */
    public static void setUnitTest(boolean unitTest) {
        UnitTestHelper.unitTest = unitTest;
    }
}
