package si.galsavo.mm.utils.data;

/** AttachmentData. */
public class AttachmentData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
