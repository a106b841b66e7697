package si.galsavo.mm.enums;

/** BerthIncomeType. */
public enum BerthIncomeType {
	;
}
