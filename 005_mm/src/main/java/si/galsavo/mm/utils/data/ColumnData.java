package si.galsavo.mm.utils.data;

/** ColumnData. */
public class ColumnData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
