package si.galsavo.mm.utils.data;

/** OccupancyStatisticsData. */
public class OccupancyStatisticsData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
