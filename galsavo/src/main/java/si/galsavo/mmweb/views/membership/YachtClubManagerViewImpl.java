/*
 * Extends the yacht club search window with insert and edit buttons placed in the result table's
 * page navigation bar. Each button posts its own yacht club event on the presenter event bus. A
 * presenter can enable or disable the buttons and can open the yacht club form view through the
 * proxy's view shower, passing along this window's presenter bus.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class YachtClubManagerViewImpl extends YachtClubSearchViewImpl implements YachtClubManagerView {

	/**
	 * Both buttons stay null until initView runs, so the two enable setters need initView to have
	 * been called first.
	 */
	private InsertButton insertYachtClubButton;
	private EditButton editYachtClubButton;
	
	public YachtClubManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertYachtClubButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new YachtClubEvents.InsertYachtClubEvent());
		editYachtClubButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new YachtClubEvents.EditYachtClubEvent());

		buttonsLayout.addComponents(new Component[]{insertYachtClubButton, editYachtClubButton});
		// getYachtClubTableView returns null until the superclass's addYachtClubTable has run, so
		// the table must already exist when this view is initialised.
		getYachtClubTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setInsertYachtClubButtonEnabled(boolean isEnabled) {
		insertYachtClubButton.setEnabled(isEnabled);
	}

	@Override
	public void setEditYachtClubButtonEnabled(boolean isEnabled) {
		editYachtClubButton.setEnabled(isEnabled);
	}

	@Override
	public void showYachtClubFormView(YachtClub bean) {
		getProxy().getViewShower().showYachtClubFormView(getPresenterEventBus(), bean);
	}
}
