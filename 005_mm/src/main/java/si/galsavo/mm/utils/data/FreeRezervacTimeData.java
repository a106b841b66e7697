package si.galsavo.mm.utils.data;

/** FreeRezervacTimeData. */
public class FreeRezervacTimeData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
