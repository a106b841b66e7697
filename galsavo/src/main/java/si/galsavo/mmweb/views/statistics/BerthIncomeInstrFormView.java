/*
 * Operations the berth income form presenter calls on its window: one init with the entity and
 * keyed list sources, messages, closing, marking service and timekat required, and refilling the
 * kat and timekat option lists.
 */
package si.galsavo.mmweb.views.statistics;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthIncomeInstrFormView extends BaseView{

	void init(BerthIncomeInstr berthIncomeInstr, Map<String, ListDataSource<?>> viewDataMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setServiceFieldInputRequired();
	void setTimekatFieldInputRequired();
	void updateKatFieldData(List<MNnkateg> mNnkategList);
	void updateTimekatFieldData(List<MNnkateg> mNnkategList);
}
