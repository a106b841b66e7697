package si.galsavo.mm.utils.data;

/** ReportInfoData. */
public class ReportInfoData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
