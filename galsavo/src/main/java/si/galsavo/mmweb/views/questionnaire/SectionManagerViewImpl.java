/*
 * Builds the section manager screen in Vaadin by extending the section search view with insert and
 * edit buttons. The buttons go into the table's page navigation bar, ahead of the navigation
 * controls. Each button is built with an insert or edit Section event and the presenter event bus,
 * and SectionManagerPresenter subscribes to both events.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SectionManagerViewImpl extends SectionSearchViewImpl implements SectionManagerView {

	private InsertButton insertSectionButton;
	private EditButton editSectionButton;

	public SectionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Creates the buttons that the two enabler methods use, so it has to run before them; the
	 * presenter calls it first in its own init.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertSectionButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new SectionEvents.InsertSectionEvent());
		editSectionButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SectionEvents.EditSectionEvent());
		buttonsLayout.addComponents(new Component[]{insertSectionButton, editSectionButton});
		// Places the buttons in the table's page navigation component, ahead of the navigation
		// controls.
		getSectionTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertSectionButtonEnabled(boolean enabled) {
		insertSectionButton.setEnabled(enabled);
	}

	@Override
	public void setEditSectionButtonEnabled(boolean enabled) {
		editSectionButton.setEnabled(enabled);
	}

	@Override
	public void showSectionFormView(Section section) {
		// Hands the section and this view's presenter event bus to the shared view shower, which
		// opens the form.
		getProxy().getViewShower().showSectionFormView(getPresenterEventBus(), section);
	}

}
