package si.galsavo.mm.utils.data;

/** FbPriceListProductPriceData. */
public class FbPriceListProductPriceData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
