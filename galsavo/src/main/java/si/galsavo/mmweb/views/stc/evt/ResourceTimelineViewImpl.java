/*
 * Builds the Vaadin screen for the resource timeline. initView stacks rows inside one vertical
 * content layout: event filters, resource filters, a row of four resource-type checkboxes, and the
 * search buttons. initFilters fills the first two rows with fields bound to the VScEventRes filter
 * bean. addTimelineView then appends the timeline below those rows. Each checkbox posts a
 * show/hide event on the presenter event bus. The set*Params methods give each checkbox its
 * caption and a page-level CSS colour. initView must run before initFilters. The set*Params calls
 * must also come before initFilters, because initFilters copies each checkbox caption onto the
 * matching resource field.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ResourceTimelineViewImpl extends BaseViewVerticalLayoutImpl implements ResourceTimelineView {
	
	/**
	 * Binds the filter bean passed to initView; setDate, getDate and clearFilters reach its fields
	 * by property id, so those ids must match the ones used in initFilters.
	 */
	private BeanFieldGroup<VScEventRes> form;
	private VerticalLayout content;
	private ProxyViewData proxy;
	private EventBus presenterEventBus;
	private CheckBox boatCheck;
	private CheckBox instructorCheck;
	private CheckBox roomCheck;
	private CheckBox customCheck;
	private HorizontalLayout eventFiltersLayout;
	private HorizontalLayout resourceFiltersLayout;
	private HorizontalLayout buttonsLayout;
	private Component dateField;
	/**
	 * Same bean the form is built on, handed to FieldCreator so the created fields read and write
	 * this object.
	 */
	private VScEventRes vEventRes;
	private Component eventField;
	private Component eventTypeField;
	private Component boatResField;
	private Component instructorResField;
	private Component roomResField;
	private Component customResField;

	
	public ResourceTimelineViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		this.proxy = proxy;
		this.presenterEventBus = presenterEventBus;
	}

	@Override
	public void setViewCaption(String caption) {
	}


	@Override
	public void initView(VScEventRes filter) {
		this.vEventRes = filter;
		// Field lookups later in this class go through this form, so it must exist before
		// initFilters, setDate, getDate or clearFilters are called.
		form = proxy.getWebUtilityManager().createFormForBean(VScEventRes.class, filter);
		
		this.setSizeFull();
		// The theme stylesheet is added to the current page, so the timeline styling is present
		// before the timeline component is attached.
		final ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
        Page.getCurrent().getStyles().add(resource);
		
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		
		eventFiltersLayout = new HorizontalLayout();
		eventFiltersLayout.setSpacing(true);
		content.addComponent(eventFiltersLayout);
		
		resourceFiltersLayout = new HorizontalLayout();
		resourceFiltersLayout.setSpacing(true);
		content.addComponent(resourceFiltersLayout);
		// Runs before buttonsLayout is added, so the checkbox row sits between the resource filters and the
		// search buttons.
		addResTypeSelectors();
		
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		content.addComponent(buttonsLayout);
		
		addComponent(content);
	}
	
	@Override
	public void initFilters(Map<String, ListDataSource<?>> dataSourceMap) {
		// Needs initView to have run first: form, vEventRes, the three row layouts and the four checkboxes
		// are all used here.
		FieldCreator<VScEventRes> fieldCreator = new FieldCreator<>(VScEventRes.class, form, dataSourceMap,
				presenterEventBus, vEventRes, proxy.getFieldCreatorProxyData());
		
		dateField = fieldCreator.createComponentByPropertyID("dateRes", true);
		eventFiltersLayout.addComponent(dateField);
		
		eventField = fieldCreator.createComponentByPropertyID("event", true);
		eventFiltersLayout.addComponent(eventField);
		
		eventTypeField = fieldCreator.createComponentByPropertyID("eventType", true);
		eventFiltersLayout.addComponent(eventTypeField);
		
		// Each resource field takes its caption from the checkbox of the same type. A checkbox
		// made by getCheckBox has no caption until the matching set*Params call, so calling that
		// setter later leaves this field's caption unchanged.
		boatResField = fieldCreator.createComponentByPropertyID("boatRes", true);
		boatResField.setCaption(boatCheck.getCaption());
		resourceFiltersLayout.addComponent(boatResField);
		
		instructorResField = fieldCreator.createComponentByPropertyID("instructorRes", true);
		instructorResField.setCaption(instructorCheck.getCaption());
		resourceFiltersLayout.addComponent(instructorResField);
		
		roomResField = fieldCreator.createComponentByPropertyID("roomRes", true);
		roomResField.setCaption(roomCheck.getCaption());
		resourceFiltersLayout.addComponent(roomResField);
		
		customResField = fieldCreator.createComponentByPropertyID("customRes", true);
		customResField.setCaption(customCheck.getCaption());
		resourceFiltersLayout.addComponent(customResField);
		
		// The search buttons post their clicks on the same presenter bus as the checkboxes, so one
		// presenter receives both.
		buttonsLayout.addComponent(new SearchButtonsLayout(presenterEventBus, proxy.getLocale()));
	}

	/**
	 * Creates the four checkboxes in the order boat, instructor, room, custom. Each style name
	 * here must equal the one the matching set*Params passes to setCheckParams, or the injected
	 * CSS rule will not reach that checkbox.
	 */
	private void addResTypeSelectors() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		boatCheck = getCheckBox("boatCheckColor", boatListener);
		instructorCheck = getCheckBox("instructorCheckColor", instructorListener);
		roomCheck = getCheckBox("roomCheckColor", roomListener);
		customCheck = getCheckBox("customCheckColor", customListener);
		layout.addComponent(boatCheck);
		layout.addComponent(instructorCheck);
		layout.addComponent(roomCheck);
		layout.addComponent(customCheck);
		content.addComponent(layout);
	}
	
	/**
	 * The value is set to true before the listener is attached, so building the box posts no show
	 * event. All resource types start visible. The listener fields are instance initialisers, so
	 * they are already non-null when initView calls this.
	 */
	private CheckBox getCheckBox(String styleName, Property.ValueChangeListener listener) {
		CheckBox check = new CheckBox();
		check.addStyleName(styleName);
		check.setWidth(20, Sizeable.Unit.EM);
		check.setValue(true);
		check.addValueChangeListener(listener);
		return check;
	}
	
	@Override
	public void addTimelineView(TimelineComponentJS timeline) {
		// The layout is loaded from a theme template named "timeline" and fixed at 550 points
		// high. It is added at the end of content, so the timeline sits below the button row.
		CustomLayout customLayout = new CustomLayout("timeline");
		customLayout.setHeight(550, Sizeable.Unit.POINTS);
		customLayout.addComponent(timeline);
		customLayout.addContextClickListener(new ContextClickEvent.ContextClickListener() {
			@Override
			public void contextClick(ContextClickEvent event) {
				// ignore context click
			}
		});
		content.addComponent(customLayout);
		
		// initTimeline is called only after the component has been placed into the layout and
		// content.
		timeline.initTimeline();
	}
	
	@Override
	public int getViewWidth() {
		// Reads the width from the current Page, so it needs an active request or UI context.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showEventResInsertFormView(ScEventRes eventRes) {
		proxy.getViewShower().showEventResFormView(presenterEventBus, eventRes);
	}
	
	/**
	 * Pads the caption with three spaces and appends one CSS rule to the page. For example,
	 * styleName "boatCheckColor" with color "#3366cc" gives ".boatCheckColor { color: white;
	 * background-color: #3366cc; }". A repeated call appends another rule instead of replacing the
	 * first.
	 */
	private void setCheckParams(CheckBox check, String caption, String styleName, String color) {
		check.setCaption(caption + "   ");
		Page.Styles styles = Page.getCurrent().getStyles();
		styles.add("." + styleName + " { color: white; background-color: " + color + "; }");
	}
	
	@Override
	public void setBoatParams(String caption, String color) {
		setCheckParams(boatCheck, caption, "boatCheckColor", color);
	}
	
	@Override
	public void setInstructorParams(String caption, String color) {
		setCheckParams(instructorCheck, caption, "instructorCheckColor", color);
	}
	
	@Override
	public void setRoomParams(String caption, String color) {
		setCheckParams(roomCheck, caption, "roomCheckColor", color);
	}
	
	@Override
	public void setCustomParams(String caption, String color) {
		setCheckParams(customCheck, caption, "customCheckColor", color);
	}
	
	/**
	 * Each of the four listeners casts the checkbox value to Boolean and posts its own
	 * resource-type show event with that value. The presenter can therefore hide or show one type
	 * at a time.
	 */
	private Property.ValueChangeListener boatListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			presenterEventBus.post(new STCEvents.EventResBoatShowEvent().setValue((Boolean) event.getProperty().getValue()));
		}
	};
	
	private Property.ValueChangeListener roomListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			presenterEventBus.post(new STCEvents.EventResRoomShowEvent().setValue((Boolean) event.getProperty().getValue()));
		}
	};
	
	private Property.ValueChangeListener instructorListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			presenterEventBus.post(new STCEvents.EventResInstructorShowEvent().setValue((Boolean) event.getProperty().getValue()));
		}
	};
	
	private Property.ValueChangeListener customListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			presenterEventBus.post(new STCEvents.EventResCustomShowEvent().setValue((Boolean) event.getProperty().getValue()));
		}
	};
	
	@Override
	public void setDate(LocalDate date) {
		((DateField) form.getField("dateRes")).setConvertedValue(date);
		presenterEventBus.post(new FormFieldValueChangedEvent("dateRes"));
	}
	
	@Override
	public LocalDate getDate() {
		return (LocalDate) ((DateField) form.getField("dateRes")).getConvertedValue();
	}

	@Override
	public void clearFilters() {
		// Clears the event and resource filters but leaves dateRes as it is. All four checkboxes
		// go back to true, which is their state after initView.
		form.getField("event").setValue(null);
		form.getField("eventType").setValue(null);
		form.getField("boatRes").setValue(null);
		form.getField("instructorRes").setValue(null);
		form.getField("roomRes").setValue(null);
		form.getField("customRes").setValue(null);
		
		boatCheck.setValue(true);
		instructorCheck.setValue(true);
		roomCheck.setValue(true);
		customCheck.setValue(true);
	}
	
	@Override
	public void showEventFormView(ScEvent event) {
		getProxy().getViewShower().showEventFormView(getPresenterEventBus(), event);
	}

}
