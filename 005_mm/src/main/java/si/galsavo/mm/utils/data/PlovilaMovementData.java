package si.galsavo.mm.utils.data;

/** PlovilaMovementData. */
public class PlovilaMovementData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
