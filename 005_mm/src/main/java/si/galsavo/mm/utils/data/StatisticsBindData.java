package si.galsavo.mm.utils.data;

/** StatisticsBindData. */
public class StatisticsBindData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
