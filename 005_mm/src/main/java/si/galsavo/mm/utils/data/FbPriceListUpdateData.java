package si.galsavo.mm.utils.data;

/** FbPriceListUpdateData. */
public class FbPriceListUpdateData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
