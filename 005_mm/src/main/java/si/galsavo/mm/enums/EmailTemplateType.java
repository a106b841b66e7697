package si.galsavo.mm.enums;

/** EmailTemplateType. */
public enum EmailTemplateType {
	;
}
