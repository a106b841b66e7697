/*
 * Puts confirm, insert and edit buttons into the status table's page navigation bar and opens the
 * status form through the view shower. Each button is built with the MembershipEvents instance it
 * stands for and the presenter event bus, which MembStatusManagerPresenter subscribes to. The
 * button fields stay null until initView runs.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MembershipEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MembStatusManagerViewImpl extends MembStatusSearchViewImpl implements MembStatusManagerView {

	private ConfirmButton confirmSelectionButton;
	private InsertButton insertMembStatusButton;
	private EditButton editMembStatusButton;
	
	public MembStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(),
				new MembershipEvents.ConfirmMembStatusSelectionEvent());
		insertMembStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new MembershipEvents.InsertMembStatusEvent());
		editMembStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new MembershipEvents.EditMembStatusEvent());
		buttonsLayout.addComponents(new Component[] { confirmSelectionButton, insertMembStatusButton, editMembStatusButton });
		
		// The buttons are placed ahead of the table's page navigation controls.
		getMembStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertMembStatusButtonEnabled(boolean enabled) {
		insertMembStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditMembStatusButtonEnabled(boolean enabled) {
		editMembStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void showMembStatusFormView() {
		// The no-key call used for insert; the sifra overload below serves edit and row selection.
		getProxy().getViewShower().showMembStatusFormView(getPresenterEventBus());
	}
	
	@Override
	public void showMembStatusFormView(String sifra) {
		getProxy().getViewShower().showMembStatusFormView(getPresenterEventBus(), sifra);
	}

}
