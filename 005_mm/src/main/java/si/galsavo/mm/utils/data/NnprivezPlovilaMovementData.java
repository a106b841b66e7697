package si.galsavo.mm.utils.data;

/** NnprivezPlovilaMovementData. */
public class NnprivezPlovilaMovementData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
