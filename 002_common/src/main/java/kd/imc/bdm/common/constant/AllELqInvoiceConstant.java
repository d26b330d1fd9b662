/*
 * Holds string field keys for estate sales, co-buyers and a version flag, plus two arrays that
 * group some of these keys so callers can loop over a set of fields instead of naming each one.
 * The arrays reuse the constants, so changing a key's value also changes what the arrays hold.
 */
package kd.imc.bdm.common.constant;

public class AllELqInvoiceConstant {

	public static final String LQVERSION = "lqversion";
	public static final String ESTATESALES = "estatesales";
	public static final String SALEESTATECODE = "saleestatecode";
	public static final String ONLINECONTRACTENO = "onlinecontracteno";
	public static final String SALEPRINCENAME = "saleprincename";
	public static final String SALECITYNAME = "salecityname";
	public static final String SALEDETAILADDRESS = "saledetailaddress";
	public static final String SALELANDTAXNO = "salelandtaxno";
	public static final String SALECROSSCITYSIGN = "salecrosscitysign";
	public static final String ASSESSMENTTAXAMOUNT = "assessmenttaxamount";
	public static final String ACTUALTOTALAMOUNT = "actualtotalamount";
	public static final String SALEESTATEID = "saleestateid";
	public static final String COBUYERFLAG = "cobuyerflag";
	public static final String COBUYERS = "cobuyers";
	public static final String COBUYER = "cobuyer";
	public static final String COBUYERCARDTYPE = "cobuyercardtype";
	public static final String COBUYERCARDNO = "cobuyercardno";

	public static final String SALEBASEDATA = "salebasedata";
	public static final String SALEUNIT = "saleunit";
	/**
	 * Lists eleven estate-sale keys, with SALEUNIT placed between SALELANDTAXNO and
	 * SALECROSSCITYSIGN. SALEBASEDATA, ESTATESALES and LQVERSION are not in it, so code that
	 * iterates this array never touches those three keys.
	 */
	public static final String[] ESTATESALESTRING = new String[]{SALEESTATECODE,ONLINECONTRACTENO,SALEPRINCENAME,SALECITYNAME,SALEDETAILADDRESS,SALELANDTAXNO,SALEUNIT,SALECROSSCITYSIGN,
			ASSESSMENTTAXAMOUNT,ACTUALTOTALAMOUNT,SALEESTATEID};
	/**
	 * Holds the three per-buyer keys. COBUYERFLAG and COBUYERS are left out.
	 */
	public static final String[] COBUYERSTRING = new String[]{COBUYER,COBUYERCARDTYPE,COBUYERCARDNO};
}
