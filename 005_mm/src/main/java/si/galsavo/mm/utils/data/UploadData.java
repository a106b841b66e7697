package si.galsavo.mm.utils.data;

/** UploadData. */
public class UploadData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
