package si.galsavo.mm.utils.data;

/** CommonParam. */
public class CommonParam implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
