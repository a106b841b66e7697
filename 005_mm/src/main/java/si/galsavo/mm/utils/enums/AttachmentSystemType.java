package si.galsavo.mm.utils.enums;

/** AttachmentSystemType. */
public enum AttachmentSystemType {
	;
}
