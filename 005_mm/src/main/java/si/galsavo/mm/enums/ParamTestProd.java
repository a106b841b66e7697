package si.galsavo.mm.enums;

/** ParamTestProd. */
public enum ParamTestProd {
	;
}
