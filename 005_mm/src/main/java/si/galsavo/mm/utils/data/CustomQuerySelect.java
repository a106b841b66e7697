package si.galsavo.mm.utils.data;

/** CustomQuerySelect. */
public class CustomQuerySelect implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
