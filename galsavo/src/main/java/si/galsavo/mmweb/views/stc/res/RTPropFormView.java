/*
 * Calls RTPropFormPresenter makes to fill and report from the ScRTProp form. It also manages the
 * details: addResTypePropsDetailTable builds the detail table and returns its presenter, updateUI
 * refreshes after a first save, and showRTPDetInsertFormView opens a detail form.
 */
package si.galsavo.mmweb.views.stc.res;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RTPropFormView extends BaseView {

	void init(ScRTProp rtp, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);

	RTPDetTablePresenter addResTypePropsDetailTable(ProxyData proxy, Long resPropId);

	void updateUI(Long id);

	void showRTPDetInsertFormView(ScRTPDet rtpDet);
	
}
