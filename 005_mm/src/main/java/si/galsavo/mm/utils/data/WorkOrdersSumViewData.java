package si.galsavo.mm.utils.data;

/** WorkOrdersSumViewData. */
public class WorkOrdersSumViewData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
