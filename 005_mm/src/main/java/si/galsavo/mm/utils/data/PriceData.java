package si.galsavo.mm.utils.data;

/** PriceData. */
public class PriceData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
