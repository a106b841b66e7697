package si.galsavo.mm.utils.data;

/** QueryParameterData. */
public class QueryParameterData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
