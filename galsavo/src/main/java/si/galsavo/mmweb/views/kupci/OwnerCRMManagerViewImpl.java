/*
 * Vaadin implementation of the CRM manager screen. initView places an options button before the
 * owner table's page navigation, and the owner checkbox column is added as an extra table column.
 * Every navigation method delegates to the proxy's view shower and passes the presenter bus along.
 * The options button field stays null until initView runs, so setShowOwnerCRMOptionsButtonEnabled
 * must not be called before it.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerCRMManagerViewImpl extends OwnerCRMSearchViewImpl implements OwnerCRMManagerView {

	private TableButton showOwnerCRMOptionsButton;
	
	public OwnerCRMManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The button is given the presenter bus and a ShowOwnerCRMOptionsViewEvent, which the
		// presenter handles by opening the options view for the selected owners.
		showOwnerCRMOptionsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OPTIONS"), 
				new OwnerEvents.ShowOwnerCRMOptionsViewEvent());
		
		buttonsLayout.addComponents(showOwnerCRMOptionsButton);
		// Inserted into the lazy table's page navigation component ahead of the navigation
		// controls.
		getOwnerTableExtendedView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Delegates to the superclass close.
		super.close();
	}
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void addTableCheckBoxExtraColumnForOwner(String propertyId, List<VKupci> selectedOwnerList) {
		// The generator gets the presenter bus and the very list instance the presenter updates,
		// not a copy.
		CheckBoxColumnGenerator<VKupci> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedOwnerList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getOwnerTableExtendedView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);	
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Used with the checkbox column id to switch its header between the ticked and empty box
		// captions.
		getOwnerTableExtendedView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);		
	}
	
	@Override
	public void setShowOwnerCRMOptionsButtonEnabled(boolean enabled) {
		showOwnerCRMOptionsButton.setEnabled(enabled);
	}
	
	/* - View navigation methods - */
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public OwnerFormPresenter showOwnerFormView(Kupci owner) {
		return getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), owner);
	}

	@Override
	public void showOwnerCRMOptionsView(List<VKupci> selectedOwnerList) {
		getProxy().getViewShower().showOwnerCRMOptionsView(getPresenterEventBus(), selectedOwnerList);		
	}
	
}
