/*
 * Builds a window where the user enters several services, one horizontal row each, with every row
 * bound to its own MStoritve bean through a BeanFieldGroup and a FieldCreator. The presenter
 * drives it: addNewServiceInput appends a row, removeLastServiceInput drops the last one, and the
 * index-based methods reach into a row by its position. serviceFormList, serviceFieldCreatorList
 * and the children of serviceInputLayout are kept parallel, so index i means the same row in all
 * three. Keystrokes, typing in the service and owner boxes, and the delete button only post events
 * to the presenter bus. init must run before any row is added, because it creates the lists and
 * the row container.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.combobox.FilteringMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.EnterKeyPressedEvent;
import si.galsavo.webcommon.events.base.EscapeKeyPressedEvent;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormComboBox;
import si.galsavo.webcommon.uiutils.form.FormDateField;
import si.galsavo.webcommon.uiutils.form.FormTextField;

public class MassServiceInputViewImpl extends BaseViewWindowImpl implements MassServiceInputView {

	private List<BeanFieldGroup<MStoritve>> serviceFormList;
	private List<FieldCreator<MStoritve>> serviceFieldCreatorList;
	private VerticalLayout serviceInputLayout;
	private DeleteButton deleteLastServiceButton;
	
	public MassServiceInputViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The Enter listener is added and the window's own Enter listener removed, so Enter
		// posts an event to the presenter instead of moving the focus.
		setCaption(caption);
		addShortcutListener(enterShortcutListener);
		removeEnterShortcutListener();
		addShortcutListener(closeShortcut);
	}

	/**
	 * Fires for Enter anywhere in the window and only posts EnterKeyPressedEvent; what Enter does
	 * is left to the presenter.
	 */
	private ShortcutListener enterShortcutListener = new ShortcutListener("EnterOnTextFieldShorcut", KeyCode.ENTER, null) {
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new EnterKeyPressedEvent());
		};
	};

	/**
	 * handleAction is overridden without calling the inherited one, so Escape does not close the
	 * window itself; it posts EscapeKeyPressedEvent and the presenter decides.
	 */
	private Window.CloseShortcut closeShortcut = new Window.CloseShortcut(this, KeyCode.ESCAPE, null) {
		private static final long serialVersionUID = 1L;

		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new EscapeKeyPressedEvent());
		};
	};
	
	@Override
	public void init() {
		// The row-handling methods below assume these lists exist, so init has to come first.
		serviceFormList = new ArrayList<>();
		serviceFieldCreatorList = new ArrayList<>();
		
		serviceInputLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(serviceInputLayout);
		// The button is given a DeleteLastServiceEvent for the presenter bus instead of removing a
		// row itself.
		deleteLastServiceButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_LAST_ENTRY"), 
				new ServiceEvents.DeleteLastServiceEvent());
		CloseButton closeButton = new CloseButton(getPresenterEventBus(), getProxy().getLocale());
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(deleteLastServiceButton, closeButton);
		
		// The buttons are added to the main layout after serviceInputLayout, and new rows go into
		// serviceInputLayout, so the buttons stay below the rows however many are added.
		HorizontalLayout wrapperLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				buttonsLayout, Alignment.BOTTOM_RIGHT, false, getProxy().getStyleGenerator());
		wrapperLayout.setMargin(false);
		
		getLayout().addComponents(wrapperLayout);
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
	public void showQuestion(String question, String senderId) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setUriFragment(String uriFragment) {
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void addNewServiceInput(final int serviceNumIndex, boolean addCaptions, MStoritve service, Map<String, ListDataSource<?>> dataSourceMap) {
		BeanFieldGroup<MStoritve> serviceForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, service);
		FieldCreator<MStoritve> serviceFieldCreator = new FieldCreator<>(MStoritve.class, serviceForm, dataSourceMap, getPresenterEventBus(), service,
				getProxy().getFieldCreatorProxyData(), "QUICK_INPUT_PROPERTY_SET_ID");
		serviceFormList.add(serviceForm);
		serviceFieldCreatorList.add(serviceFieldCreator);
		
		createLayoutForNewServiceInput(serviceNumIndex, addCaptions, serviceFieldCreator);
	}
	
	private void createLayoutForNewServiceInput(int serviceNumIndex, boolean addCaptions, FieldCreator<MStoritve> serviceFieldCreator) {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		// The label is 1-based: serviceNumIndex 0 shows "1".
		final Label serviceNumLabel = new Label(String.valueOf(serviceNumIndex + 1));
		serviceNumLabel.setWidth(10, Unit.POINTS);
		
		// The property ID gets the row index as a suffix, so the same property has a distinct ID
		// in each row, e.g. "datum_2" in the third row.
		Component datumField = serviceFieldCreator.createComponentByPropertyID("datum", true);
		((FormDateField) datumField).setPropertyID(getPropertyIdWithServiceIndex("datum", serviceNumIndex));
		// Rows created with addCaptions false show no field captions.
		if(!addCaptions) {
			datumField.setCaption(null);
		}
		datumField.setWidth(80, Unit.POINTS);
		
		// The same component is used both as a BasicComboBox and as a FormComboBox; the cast
		// through Object makes the compiler accept the second cast.
		BasicComboBox storitevField = (BasicComboBox) serviceFieldCreator.createComponentByPropertyID("storitev", true);
		((FormComboBox) (Object) storitevField).setPropertyID(getPropertyIdWithServiceIndex("storitev", serviceNumIndex));
		if(!addCaptions) {
			storitevField.setCaption(null);
		}
		storitevField.setWidth(200, Unit.POINTS);
		// Client-side filtering is off. Each text change posts ServiceTextChangeEvent with the row
		// index and the typed text, and the presenter can then refill the items through
		// updatePossibleServiceSelections.
		storitevField.setFilteringMode(FilteringMode.OFF);
		storitevField.addListener(new FieldEvents.TextChangeListener() {
			@Override
			public void textChange(FieldEvents.TextChangeEvent event) {
				getPresenterEventBus().post(new ServiceEvents.ServiceTextChangeEvent(serviceNumIndex, event.getText()));
			}
		});
		
		BasicComboBox idLastnikaOrgField = (BasicComboBox) serviceFieldCreator.createComponentByPropertyID("idLastnikaOrg", true);
		((FormComboBox) (Object) idLastnikaOrgField).setPropertyID(getPropertyIdWithServiceIndex("idLastnikaOrg", serviceNumIndex));
		if(!addCaptions) {
			idLastnikaOrgField.setCaption(null);
		}
		idLastnikaOrgField.setWidth(200, Unit.POINTS);
		idLastnikaOrgField.setFilteringMode(FilteringMode.OFF);
		// Works like the service box: typing posts OwnerTextChangeEvent, and
		// updatePossibleOwnerSelections can refill the items.
		idLastnikaOrgField.addListener(new FieldEvents.TextChangeListener() {
			@Override
			public void textChange(FieldEvents.TextChangeEvent event) {
				getPresenterEventBus().post(new ServiceEvents.OwnerTextChangeEvent(serviceNumIndex, event.getText()));
			}
		});
		
		Component priceField = serviceFieldCreator.createComponentByPropertyID("price", true);
		((FormTextField) priceField).setPropertyID(getPropertyIdWithServiceIndex("price", serviceNumIndex));
		if(!addCaptions) {
			priceField.setCaption(null);
		}
		priceField.setWidth(80, Unit.POINTS);
		
		Component komentarField = serviceFieldCreator.createComponentByPropertyID("komentar", true);
		((FormTextField) komentarField).setPropertyID(getPropertyIdWithServiceIndex("komentar", serviceNumIndex));
		if(!addCaptions) {
			komentarField.setCaption(null);
		}
		komentarField.setWidth(150, Unit.POINTS);

		layout.addComponents(serviceNumLabel, datumField, storitevField, idLastnikaOrgField, priceField, komentarField);
		// Bottom alignment keeps the row number at the level of the inputs when captions are shown
		// above them.
		layout.setComponentAlignment(serviceNumLabel, Alignment.BOTTOM_LEFT);
		
		// The row's position among the children of serviceInputLayout equals its position in the
		// lists, which removeLastServiceInput relies on.
		serviceInputLayout.addComponent(layout);
	}
	
	private String getPropertyIdWithServiceIndex(String propertyId, int serviceIndex) {
		// For example, ("price", 3) gives "price_3".
		return new StringBuilder(String.valueOf(propertyId)).append("_").append(serviceIndex).toString();
	}
	
	@Override
	public void removeLastServiceInput() {
		// The child index comes from the list size, so it needs at least one row; with an empty
		// list the index would be -1. The component is removed before the lists shrink, while the
		// size still points at the last row.
		serviceInputLayout.removeComponent(serviceInputLayout.getComponent(serviceFormList.size() - 1));
		serviceFormList.remove(serviceFormList.size() - 1);
		serviceFieldCreatorList.remove(serviceFieldCreatorList.size() - 1);
	}

	@Override
	public void setDeleteLastServiceButtonEnabled(boolean enabled) {
		deleteLastServiceButton.setEnabled(enabled);
	}

	@Override
	public void addFocusToDateField(int serviceIndex) {
		// The field is looked up by the plain bean property "datum", not by the suffixed ID set on
		// the component.
		serviceFormList.get(serviceIndex).getField("datum").focus();
	}
	
	@Override
	public void setDatumFieldInputRequired(int serviceIndex) {
		// Marking a field as required is left to that row's FieldCreator, which owns the row's
		// fields.
		serviceFieldCreatorList.get(serviceIndex).setInputRequiredForField(serviceFormList.get(serviceIndex).getField("datum"));
	}

	@Override
	public void setStoritevFieldInputRequired(int serviceIndex) {
		serviceFieldCreatorList.get(serviceIndex).setInputRequiredForField(serviceFormList.get(serviceIndex).getField("storitev"));
	}

	@Override
	public void setIdLastnikaOrgFieldInputRequired(int serviceIndex) {
		serviceFieldCreatorList.get(serviceIndex).setInputRequiredForField(serviceFormList.get(serviceIndex).getField("idLastnikaOrg"));
	}

	@Override
	public void setPriceFieldInputRequired(int serviceIndex) {
		serviceFieldCreatorList.get(serviceIndex).setInputRequiredForField(serviceFormList.get(serviceIndex).getField("price"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void updatePossibleOwnerSelections(final int serviceIndex, List<Kupci> kupciList) {
		// The owner box keys its items by Long, while the service box below keys them by String.
		BasicComboBox ownerComboBox = ((BasicComboBox)serviceFormList.get(serviceIndex).getField("idLastnikaOrg"));
		ownerComboBox.updateBeanContainer(kupciList, Kupci.class, Long.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void updatePossibleServiceSelections(final int serviceIndex, List<MNnstomar> serviceList) {
		BasicComboBox serviceComboBox = ((BasicComboBox)serviceFormList.get(serviceIndex).getField("storitev"));
		serviceComboBox.updateBeanContainer(serviceList, MNnstomar.class, String.class);
	}

	@Override
	public void selectFirstService(int serviceIndex) {
		BasicComboBox serviceComboBox = ((BasicComboBox)serviceFormList.get(serviceIndex).getField("storitev"));
		// Only the given row is affected; the other rows keep their selections.
		serviceComboBox.selectFirstItem();
	}

	@Override
	public void selectFirstOwner(int serviceIndex) {
		BasicComboBox ownerComboBox = ((BasicComboBox)serviceFormList.get(serviceIndex).getField("idLastnikaOrg"));
		ownerComboBox.selectFirstItem();
	}
}
