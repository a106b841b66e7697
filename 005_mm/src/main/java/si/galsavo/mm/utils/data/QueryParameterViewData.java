package si.galsavo.mm.utils.data;

/** QueryParameterViewData. */
public class QueryParameterViewData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
