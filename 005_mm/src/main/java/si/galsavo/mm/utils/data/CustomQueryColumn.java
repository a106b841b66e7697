package si.galsavo.mm.utils.data;

/** CustomQueryColumn. */
public class CustomQueryColumn implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
