/*
 * Mobile filter form for the marina state listing: a from date, a number of days, a to date, an
 * only-present switch, and a refresh button. init binds an unbuffered bean group and lays out the
 * fields. Changes to the two dates and the switch each post a FormFieldValueChangedEvent carrying
 * that property ID to the presenter bus; the number-of-days field has no listener. The presenter
 * answers through the setters and enable methods. A setter that changes a date or the switch fires
 * the same listener again, so the presenter also receives events for its own updates.
 */
package si.galsavo.mmwebmobile.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.Switch;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Date;

import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.marina.MarinaStateFilterFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class MarinaStateFilterFormViewImplMobile extends BaseViewNavigationImplMobile 
																	implements MarinaStateFilterFormView {
	
	private BeanFieldGroup<MarinaStateFilterBindData> marinaStateFilterForm;
	private FieldCreatorMobile<MarinaStateFilterBindData> marinaStateFilterFieldCreator;
	/**
	 * Kept as a field because it is not part of the bound form, so setRefreshStateButtonEnabled
	 * can only reach it here.
	 */
	private RefreshButton refreshStateButton;

	public MarinaStateFilterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(MarinaStateFilterBindData marinaStateFilterBindData) {
		initFormsAndFieldCreators(marinaStateFilterBindData);
        initLayout();
    }

    private void initFormsAndFieldCreators(MarinaStateFilterBindData marinaStateFilterBindData) {
    	// Built directly here, not through the web utility manager the contact form uses.
    	marinaStateFilterForm = new BeanFieldGroup<MarinaStateFilterBindData>(MarinaStateFilterBindData.class);
    	marinaStateFilterForm.setItemDataSource(marinaStateFilterBindData);
    	// Unbuffered, so each field edit is written straight into the bound bean without a commit;
    	// the presenter can read current filter values from the bean at any time.
    	marinaStateFilterForm.setBuffered(false);
    	// A null data source map is passed because none of these fields is list-backed.
    	marinaStateFilterFieldCreator = new FieldCreatorMobile<MarinaStateFilterBindData>(MarinaStateFilterBindData.class, marinaStateFilterForm, null, getPresenterEventBus(), 
    			marinaStateFilterBindData, getProxy().getFieldCreatorProxyData());
    }
    
    private void initLayout() {
    	VerticalComponentGroup contentGroup = new VerticalComponentGroup();
    	contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
    	
    	// The casts require the creator to return a DateField for the dates and a Switch for
    	// showOnlyPresent; otherwise ClassCastException.
    	DateField dateFromDF = (DateField) marinaStateFilterFieldCreator.createComponentByPropertyID("dateFrom", true);
    	// The listener fields are set by their declarations, which Java runs before the
    	// constructor body, so they are non-null whenever init is called.
    	dateFromDF.addValueChangeListener(dateFromChangeListener);
    	Component numberOfDaysTF = marinaStateFilterFieldCreator.createComponentByPropertyID("numberOfDays", true);
    	DateField dateToDF = (DateField) marinaStateFilterFieldCreator.createComponentByPropertyID("dateTo", true);
    	dateToDF.addValueChangeListener(dateToChangeListener);
    	Switch showOnlyPresentCB = (Switch) marinaStateFilterFieldCreator.createComponentByPropertyID("showOnlyPresent", true);
    	showOnlyPresentCB.addValueChangeListener(showOnlyPresentChangeListener);
    	// Added to the layout but not to the bean group, so only its own enable flag governs it.
    	refreshStateButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), false);
    	refreshStateButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
    	
    	contentGroup.addComponents(dateFromDF, numberOfDaysTF, dateToDF, showOnlyPresentCB, refreshStateButton);
    	getLayout().addComponent(contentGroup);
	}
    
    /**
     * Posts only the property ID, not the new value; the presenter reads the value from the
     * unbuffered bean.
     */
    private Property.ValueChangeListener dateFromChangeListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("dateFrom"));
		}
	};
	
	/**
	 * Same pattern for the to date; a presenter that recomputes dateFrom from dateTo, and the
	 * reverse, should guard against the echo events its own setters cause.
	 */
	private Property.ValueChangeListener dateToChangeListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("dateTo"));
		}
	};
	
	/**
	 * Same pattern for the switch.
	 */
	private Property.ValueChangeListener showOnlyPresentChangeListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("showOnlyPresent"));
		}
	};
    
    @Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
    
    @Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
    
    /**
     * Closing means navigating back in the mobile navigation stack.
     */
    @Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
    
    @Override
	public void setDateFromFieldValue(Date value) {
    	((DateField) marinaStateFilterForm.getField("dateFrom")).setValue(value);
    }
    
    @Override
	public void setDateToFieldValue(Date value) {
    	((DateField) marinaStateFilterForm.getField("dateTo")).setValue(value);
    }
    
    /**
     * setConvertedValue runs the Integer through the field's converter, so the text shown follows
     * that converter's format.
     */
    @Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
    	((TextField) marinaStateFilterForm.getField("numberOfDays"))
    	.setConvertedValue(numOfDays);
    }
    
    /**
     * Like the date setters, this fires showOnlyPresentChangeListener when the value actually
     * changes.
     */
    @Override
	public void setShowOnlyPresentFieldValue(Boolean value) {
		((Switch) marinaStateFilterForm.getField("showOnlyPresent")).setValue(value);
	}
    
    @Override
	public void setDateFromFieldEnabled(boolean enabled) {
    	marinaStateFilterForm.getField("dateFrom").setEnabled(enabled);
    }
    
    @Override
	public void setDateToFieldEnabled(boolean enabled) {
    	marinaStateFilterForm.getField("dateTo").setEnabled(enabled);
    }
    
    @Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
    	marinaStateFilterForm.getField("numberOfDays").setEnabled(enabled);
    }
    
    @Override
	public void setShowOnlyPresentFieldEnabled(boolean enabled) {
    	marinaStateFilterForm.getField("showOnlyPresent").setEnabled(enabled);
    }
    
    /**
     * Enabled directly on the button, since it has no entry in marinaStateFilterForm.
     */
    @Override
	public void setRefreshStateButtonEnabled(boolean enabled) {
    	refreshStateButton.setEnabled(enabled);
    }

}
