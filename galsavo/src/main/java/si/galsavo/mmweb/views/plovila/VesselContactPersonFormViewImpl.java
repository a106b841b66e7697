/*
 * Vaadin window implementing the contact form. init binds the entity to a BeanFieldGroup and has a
 * FieldCreator build fields by property id from the given data sources, laid out in a bordered
 * grid above the cancel, delete and confirm buttons. The buttons post their events to the
 * presenter bus, where the form presenter handles them. The setters look up fields in the field
 * group by property id, so they work only after init. The vessel chooser window is kept so its
 * visibility can be tested and it can be closed.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselContactPersonFormViewImpl extends BaseViewWindowImpl implements VesselContactPersonFormView {
	
	private BeanFieldGroup<KontOsbPlovila> kontOsbPlovilaForm;
	
	private FieldCreator<KontOsbPlovila> kontOsbPlovilaFieldCreator;
	private SearchButton contactSearchButton;
	
	private CommonButtonsLayout commonButtonsLayout;
	private Window vesselOwnerManagerView;

	public VesselContactPersonFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(KontOsbPlovila kontOsbPlovila, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kontOsbPlovila, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(KontOsbPlovila kontOsbPlovila, Map<String, ListDataSource<?>> dataSourceMap) {
		// The group and the creator share one entity instance; fields created later are registered
		// in this group, and getField("contact") finds them there.
		kontOsbPlovilaForm = getProxy().getWebUtilityManager().createFormForBean(KontOsbPlovila.class, kontOsbPlovila);
		kontOsbPlovilaFieldCreator = new FieldCreator<>(KontOsbPlovila.class, kontOsbPlovilaForm, dataSourceMap, getPresenterEventBus(), kontOsbPlovila,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by four rows, matching the placement below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		contentGrid.setSizeUndefined();
		
		Component contactField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("contact");
		// Clicking posts a SearchContactEvent on the presenter bus, which the form presenter turns
		// into opening a chooser.
		contactSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), new VesselContactPersonEvents.SearchContactEvent(), false);
		Component odnosField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("odnos");
		Component noteField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("note");
		// Full width of the note's cell, which spans both columns at row 2.
		noteField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		noteField.setHeight(50, Sizeable.Unit.POINTS);
		Component preferredField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("preferred");
		Component coOwnerField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("coOwner");
		
		// Layout: row 0 holds the contact field and search button, row 1 the relation, row 2 the
		// note across both columns, and row 3 the preferred and co-owner fields.
		int row = 0;
		contentGrid.addComponent(contactField, 0, row);
		contentGrid.addComponent(contactSearchButton, 1, row);
		row++;
		contentGrid.addComponent(odnosField, 0, row);
		row++;
		contentGrid.addComponent(noteField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(preferredField, 0, row);
		contentGrid.addComponent(coOwnerField, 1, row);
		
		// Bottom alignment keeps the button level with the bottom of the contact field in its row.
		contentGrid.setComponentAlignment(contactSearchButton, Alignment.BOTTOM_LEFT);
		
		// The delete button is looked up later by its type, for setDeleteButtonEnabled and
		// setDeleteButtonVisible.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setContactFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kontOsbPlovilaForm.getField("contact"));
	}

	@Override
	public void setContactFieldEnabled(boolean enabled) {
		kontOsbPlovilaForm.getField("contact").setEnabled(enabled);
	}
	
	@Override
	public void setContactSearchButtonEnabled(boolean enabled) {
		contactSearchButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setContactFieldValue(String value) {
		((TextField)kontOsbPlovilaForm.getField("contact")).setValue(value);
	}
	
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass) {
		// The returned window is stored so closeVesselOwnerManagerView and
		// isVesselOwnerManagerViewVisible can act on it.
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, true, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// Does nothing before any chooser has been opened.
		if(Objects.nonNull(vesselOwnerManagerView)) {
			vesselOwnerManagerView.close();
		}
	}
	
	@Override
	public boolean isVesselOwnerManagerViewVisible() {
		// Returns false if the chooser was never opened or is hidden.
		if(Objects.nonNull(vesselOwnerManagerView) && vesselOwnerManagerView.isVisible()) {
			return true;
		}
		return false;
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		// Hands back the chooser's presenter, so the caller can reach its view.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, idWebCall, parentOwnerId);
	}
}
