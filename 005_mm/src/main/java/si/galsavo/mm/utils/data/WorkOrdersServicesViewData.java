package si.galsavo.mm.utils.data;

/** WorkOrdersServicesViewData. */
public class WorkOrdersServicesViewData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
