/*
 * Lays out the contact person form as a bordered grid of bound fields. The grid includes a search
 * button that posts ShowOwnerViewEvent, and cancel, delete and confirm buttons sit below it. init
 * must run first, since it creates the bean form, the field creator, the search button and the
 * button bar that the setter methods later use. Most setters look fields up by property id in the
 * bean form, so those ids must match the ones used in the layout. Opening the owner manager is
 * handed to the view shower along with the presenter's bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerContactPersonFormViewImpl extends BaseViewWindowImpl implements OwnerContactPersonFormView {
	
	private BeanFieldGroup<KontOsbLastnik> kontOsbLastnikForm;
	private FieldCreator<KontOsbLastnik> kontOsbLastnikFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private SearchButton ownerSearchButton;
	
	public OwnerContactPersonFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(KontOsbLastnik kontOsbLastnik, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kontOsbLastnik, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(KontOsbLastnik kontOsbLastnik, Map<String, ListDataSource<?>> dataSourceMap) {
		kontOsbLastnikForm = getProxy().getWebUtilityManager().createFormForBean(KontOsbLastnik.class, kontOsbLastnik);
		// The data source map supplies the list for the odnos field; the presenter builds it under
		// that same key.
		kontOsbLastnikFieldCreator = new FieldCreator<>(KontOsbLastnik.class, kontOsbLastnikForm, dataSourceMap,
				getPresenterEventBus(), kontOsbLastnik, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4,
				getProxy().getStyleGenerator());
		// An undefined size makes the grid take the size of its contents.
		contentGrid.setSizeUndefined();
		
		Component ownerField = kontOsbLastnikFieldCreator.createComponentByPropertyID("owner");
		// A click posts a ShowOwnerViewEvent to the presenter's bus, and the form presenter
		// handles it by opening the owner manager.
		ownerSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(),
				new OwnerEvents.ShowOwnerViewEvent(), false);
		Component odnosField = kontOsbLastnikFieldCreator.createComponentByPropertyID("odnos");
		Component noteField = kontOsbLastnikFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		noteField.setHeight(50F, Sizeable.Unit.POINTS);
		Component preferredField = kontOsbLastnikFieldCreator.createComponentByPropertyID("preferred");
		Component activeField = kontOsbLastnikFieldCreator.createComponentByPropertyID("active");
		
		// Rows fill from the top: owner and search button, then odnos, then note spanning both
		// columns, then preferred and active side by side. This uses all four rows.
		int row = 0;
		contentGrid.addComponent(ownerField, 0, row);
		contentGrid.addComponent(ownerSearchButton, 1, row);
		row++;
		contentGrid.addComponent(odnosField, 0, row);
		row++;
		contentGrid.addComponent(noteField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(preferredField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		
		// Bottom alignment lines the button up with the text field rather than with the caption
		// above it.
		contentGrid.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		
		// Kept in a field so setDeleteButtonEnabled can later find the delete button by its type.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL,
				CommonButtonType.DELETE,
				CommonButtonType.CONFIRM);
		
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
	public void setOwnerFieldInputRequired() {
		// These setters look up the field by property id, so they only work after init has bound
		// the owner field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kontOsbLastnikForm.getField("owner"));
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		kontOsbLastnikForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	/**
	 * Requires the owner field to be a TextField; a null value clears it.
	 */
	@Override
	public void setOwnerFieldValue(String owner) {
		((TextField) kontOsbLastnikForm.getField("owner")).setValue(owner);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		// Forwards every argument and adds a fixed false; the returned presenter comes from the
		// view shower.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(),
				kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false,
				idWebCall, parentOwnerId);
	}
}
