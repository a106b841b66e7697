/*
 * Builds the insert and edit buttons and places them in the situation table's navigation bar. It
 * switches them on and off when the presenter asks and opens the situation form through the view
 * shower. Each button is given the presenter event bus together with the event it stands for, and
 * the manager presenter subscribes to those events.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SituationManagerViewImpl extends SituationSearchViewImpl implements SituationManagerView {
	
	private InsertButton insertSituationButton;
	private EditButton editSituationButton;
	
	public SituationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Both buttons stay null until initView runs, so the enable setters below depend on
		// initView having been called first.
		insertSituationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new SituationEvents.InsertSituationEvent());
		editSituationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SituationEvents.EditSituationEvent());

		buttonsLayout.addComponents(new Component[]{insertSituationButton, editSituationButton});
		
		// This relies on addSituationTable having already run. The search presenter's constructor
		// calls it before the manager presenter calls initView.
		getSituationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		super.close();
	}

	@Override
	public void setInsertSituationButtonEnabled(boolean enabled) {
		insertSituationButton.setEnabled(enabled);
	}

	@Override
	public void setEditSituationButtonEnabled(boolean enabled) {
		editSituationButton.setEnabled(enabled);
	}

	@Override
	public void showSituationFormView(Nnsituation nnsituation) {
		// The form gets the presenter bus. A save reported on that bus is what makes the manager
		// presenter search again.
		getProxy().getViewShower().showSituationFormView(getPresenterEventBus(), nnsituation);
	}
}
