/*
 * Declares what ReadingsSearchPresenter needs from the search window: building the filter form,
 * adding the readings table and returning its presenter, and getting and setting the selected
 * meter type.
 */
package si.galsavo.mmweb.views.puls;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReadingsSearchView extends BaseView {
	
	void init(VPlsReading filterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the table it creates, which the caller keeps for rerunning
	 * searches.
	 */
	ReadingsTablePresenter addReadingsTable(ProxyData proxy, VPlsReading filterData);

	void selectMeterType(Npriklj.NprikljType meterType);

	Npriklj.NprikljType getMeterType();

	ReadingsTableViewImpl getReadingsTableView();
}
