package si.galsavo.mm.utils.data;

/** EmailAttachmentsData. */
public class EmailAttachmentsData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
