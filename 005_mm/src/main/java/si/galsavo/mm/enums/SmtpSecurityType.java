package si.galsavo.mm.enums;

/** SmtpSecurityType. */
public enum SmtpSecurityType {
	;
}
