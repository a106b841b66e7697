package si.galsavo.mm.enums;

/** EmailTemplateSubtype. */
public enum EmailTemplateSubtype {
	;
}
