/*
 * Operations the occupancy statistics presenter calls on its screen. They build the form from bind
 * data and combo sources, replace the statistics data and timeline range, and set the three area
 * colours as RGB values. They also manage the optional location field and combo contents, and open
 * the context menu and shortcut form views.
 */
package si.galsavo.mmweb.views.statistics;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.NnprivezSumData;
import si.galsavo.mm.utils.data.OccupancyStatisticsData;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OccupancyStatisticsView extends BaseView {
	
	void init(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap);
	void refreshContainerData(List<OccupancyStatisticsData> occupancyStatisticsDataList);
	void setTimelineVisibleDateRange(LocalDate dateFrom, LocalDate dateTo);
	void setOccupiedTransitVesselsAreaColor(int r, int g, int b);
	void setOccupiedContractVesselsArea(int r, int g, int b);
	void setOccupiedReservationVesselsArea(int r, int g, int b);
	void addLocationField();
	boolean isLocationFieldInitialized();
	void setLocationFieldEnabled(boolean isAccessEnabled);
	void updateNnprivezSumSifraField(List<NnprivezSumData> nnprivezSumDataList);
	void updateDockCodeField(List<Nnpomol> docks);
	/**
	 * The presenter calls this with null to clear a combo before reloading its options.
	 */
	void selectComboboxFieldValueById(String propertyId, Object value);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	
}
