/*
 * Window operations the meter search presenter needs: building the form, embedding the meter table
 * and getting back its presenter, and setting or reading the selected meter type.
 */
package si.galsavo.mmweb.views.puls;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj.NprikljType;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MeterSearchView extends BaseView{

	void init(PlsMeter filterData, Map<String, ListDataSource<?>> dataSourceMap);
	MeterTablePresenter addMeterTable(ProxyData proxy, PlsMeter filterData);
	void selectMeterType(NprikljType meterType);
	/**
	 * The implementation returns null both when nothing is selected and when "all" is selected.
	 */
	NprikljType getMeterType();
	MeterTableViewImpl getMeterTableView();

}
