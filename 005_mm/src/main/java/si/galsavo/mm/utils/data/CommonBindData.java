package si.galsavo.mm.utils.data;

/** CommonBindData. */
public class CommonBindData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
