package si.galsavo.mm.utils.data;

/** CodebookField. */
public class CodebookField implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
