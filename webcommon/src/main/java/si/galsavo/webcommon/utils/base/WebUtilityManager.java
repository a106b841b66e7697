/*
 * Stateless helpers for a Vaadin UI: they build and wrap layouts, spacers and link-style buttons,
 * bind and unbind bean forms, move the browser to other addresses, and drive the page through
 * injected JavaScript whose callbacks post events on a Guava EventBus. Keyboard focus works in two
 * steps: one public method flattens a component tree into a list, and private methods walk that
 * list by index to pick the next field or button. Grid rearranging, translation-string collection
 * and connector-id lookup also walk component trees. The class has no fields, so each call depends
 * only on its arguments and on the current Page, UI or JavaScript object.
 */
package si.galsavo.webcommon.utils.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable.Unit;
import com.vaadin.server.ThemeResource;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Component.Focusable;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.JavaScript;
import com.vaadin.ui.JavaScriptFunction;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.Panel;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.Table;
import com.vaadin.ui.UI;
import com.vaadin.ui.Upload;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import elemental.json.JsonArray;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.SessionAttribute;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.events.base.HtmlEvents;
import si.galsavo.webcommon.events.base.TimeZoneEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.CommonButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.form.FormDateField;

/**
 *
 * Class for common usage utilities
 *
 */
public class WebUtilityManager {

	/**
	 * Returns a fresh instance on each call; with no fields, any two instances behave the same.
	 */
	public static WebUtilityManager getInstance() {
		return new WebUtilityManager();
	}

	//Return supported locale if found guessed locale else return default locale
	public Locale getLocaleFromCookieOrSession(CookieManager cookieManager, String cookieName, Locale localeFromSession,
			String[] localeCodes) {
		// A cookie value that maps to a locale takes priority over the session locale, and only
		// the chosen one is checked. So a cookie locale outside the supported list falls back to
		// en_GB, not to the session locale. Each code must be exactly "language-COUNTRY": "en-US"
		// splits into "en" and "US" and matches a locale with language "en" and country "US",
		// while a code like "en" has one part and never matches.
		Locale localeFromCookie = null;
		String localeStrFromCookie = cookieManager.getValueFromCookie(cookieName);
		if (localeStrFromCookie != null) {
			localeFromCookie = BaseLocaleID.getLocaleFromCode(localeStrFromCookie);
		}
		Locale localeToCheck = localeFromCookie != null ? localeFromCookie : localeFromSession;
		if (localeToCheck != null) {
			for (String code : localeCodes) {
				String[] localeSplit = code.split("-");
				if (localeSplit.length == 2 && StringUtils.emptyIfNull(localeToCheck.getLanguage()).equals(localeSplit[0])
						&& StringUtils.emptyIfNull(localeToCheck.getCountry()).equals(localeSplit[1])) {
					return localeToCheck;
				}
			}
		}
		return BaseLocaleID.en_GB.getLocale();
	}

	/**
	 * Values are appended verbatim, so any markup inside them is rendered. For example, ["a", "b"]
	 * gives "<ul><li>a</li><li>b</li></ul>", and an empty list gives "<ul></ul>".
	 */
	public String createHTMLForBulletedList(List<String> values) {
		StringBuilder sb = new StringBuilder();
		sb.append("<ul>");
		for (String value : values) {
			sb.append("<li>");
			sb.append(value);
			sb.append("</li>");
		}
		sb.append("</ul>");
		return sb.toString();
	}

	public VerticalLayout createVerticalSpacer(int heightPoints) {
		VerticalLayout spacer = new VerticalLayout();
		spacer.setHeight(heightPoints, Unit.POINTS);
		return spacer;
	}

	public HorizontalLayout createHorizontalSpacer(int widthPoints) {
		HorizontalLayout spacer = new HorizontalLayout();
		spacer.setWidth(widthPoints, Unit.POINTS);
		return spacer;
	}

	/**
	 * Each count adds one non-breaking space entity rendered as HTML, so 3 yields three spaces of
	 * width; 0 or a negative count yields an empty label.
	 */
	public Label createSpacerLabel(int numOfNbsp) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < numOfNbsp; i++) {
			sb.append("&nbsp;");
		}
		return new Label(sb.toString(), ContentMode.HTML);
	}

	/**
	 * setStyleName replaces every style name the button already had, so any earlier styles are
	 * lost; the caption style is then added through the style generator.
	 */
	public void alignButtonIconAndCaptionLeft(Button button, StyleGenerator styleGenerator) {
		button.setStyleName("icon-float-left");
		styleGenerator.addStyle(button, CommonStyleType.BUTTON_CAPTION_FLOAT_LEFT);
	}

	/**
	 * Copies the form's current fields into a new array sized to match; fields bound afterwards
	 * are not in it.
	 */
	public Field<?>[] getFormFieldsInArray(BeanFieldGroup<?> form) {
		Collection<Field<?>> fieldsCollection = form.getFields();
		return fieldsCollection.toArray(new Field[fieldsCollection.size()]);
	}

	/**
	 * Iterates over an array copy rather than the form's own field collection, because each unbind
	 * takes a field out of the form while the loop is still running.
	 */
	public void unbindAllFieldsFromForm(BeanFieldGroup<?> form) {
		Field[] fieldsArray = getFormFieldsInArray(form);
		for (Field<?> field : fieldsArray) {
			form.unbind(field);
		}
	}

	public void unbindFieldsFromFormByIds(BeanFieldGroup<?> form, String... fieldIDs) {
		for (String ID : fieldIDs) {
			form.unbind(form.getField(ID));
		}
	}

	public void setWidthToComponents(int widthPoints, Component... components) {
		for (Component component : components) {
			component.setWidth(widthPoints, Unit.POINTS);
		}
	}

	/**
	 * The wrapper fills its parent and holds just the one component at the given alignment. The
	 * style generator is touched only when a border is requested, so it may be null when addBorder
	 * is false.
	 */
	public HorizontalLayout getFullSizedWrapperAndAlignWithin(Component componentToWrap, Alignment alignment,
			boolean addMargin, boolean addBorder, StyleGenerator styleGenerator) {
		HorizontalLayout wrapper = new HorizontalLayout();
		wrapper.setSizeFull();
		if (addMargin) {
			wrapper.setMargin(true);
		}
		if (addBorder) {
			styleGenerator.addStyle(wrapper, CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN);
		}
		wrapper.addComponent(componentToWrap);
		wrapper.setComponentAlignment(componentToWrap, alignment);
		return wrapper;
	}

	/**
	 * Same as the five-argument form with the margin always on.
	 */
	public HorizontalLayout getFullSizedWrapperAndAlignWithin(Component componentToWrap, Alignment alignment,
			boolean addBorder, StyleGenerator styleGenerator) {
		return getFullSizedWrapperAndAlignWithin(componentToWrap, alignment, true, addBorder, styleGenerator);
	}

	public HorizontalLayout getFullSizedWrapperWithBorderAndLeftAlignment(Component componentToWrap, StyleGenerator styleGenerator) {
		return getFullSizedWrapperAndAlignWithin(componentToWrap, Alignment.MIDDLE_LEFT, true, true, styleGenerator);
	}

	/**
	 * Passes a null style generator, which works only because the border flag is false; the
	 * wrapper has no margin and places the component bottom right.
	 */
	public HorizontalLayout getFullSizedWrapperWithRightAlignment(Component componentToWrap) {
		return getFullSizedWrapperAndAlignWithin(componentToWrap, Alignment.BOTTOM_RIGHT, false, false, null);
	}

	/**
	 * Goes through the four-argument overload, so the wrapper gets a margin but no border.
	 */
	public HorizontalLayout getFullSizedWrapperWithCenterAlignment(Component componentToWrap, StyleGenerator styleGenerator) {
		return getFullSizedWrapperAndAlignWithin(componentToWrap, Alignment.MIDDLE_CENTER, false, styleGenerator);
	}

	/**
	 * Each component must already be a child of the parent, since the alignment is set on the
	 * parent's slot for it.
	 */
	public void alignComponentsWithinParent(Alignment alignment, AbstractOrderedLayout parent, Component... components) {
		for (Component component : components) {
			parent.setComponentAlignment(component, alignment);
		}
	}

	public void setFullWidthToComponents(Component... components) {
		for (Component component : components) {
			component.setWidth(100f, Unit.PERCENTAGE);
		}
	}

	public void setFullSizeToComponents(Component... components) {
		for (Component component : components) {
			component.setSizeFull();
		}
	}

	public GridLayout createGridLayoutWithBorder(int columns, int rows, StyleGenerator styleGenerator) {
		GridLayout mainContentGrid = new GridLayout(columns, rows);
		mainContentGrid.setSpacing(true);
		mainContentGrid.setMargin(true);
		styleGenerator.addStyle(mainContentGrid, CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN);
		return mainContentGrid;
	}

	/**
	 * Full width only, not full height, and no margin, unlike the bordered grid above.
	 */
	public GridLayout createFullSizedGridLayoutWithSpacing(int columns, int rows, String caption) {
		GridLayout mainContentGrid = new GridLayout(columns, rows);
		mainContentGrid.setWidth(100f, Unit.PERCENTAGE);
		mainContentGrid.setCaption(caption);
		mainContentGrid.setSpacing(true);
		return mainContentGrid;
	}

	/**
	 * With buffering off, values typed into bound fields are written to the bean at once instead
	 * of waiting for a commit.
	 */
	public <T> BeanFieldGroup<T> createFormForBean(Class<T> targetClass, T bean) {
		@SuppressWarnings("unchecked")
		BeanFieldGroup<T> form = new BeanFieldGroup<>(targetClass);
		form.setItemDataSource(bean);
		form.setBuffered(false);
		return form;
	}

	/**
	 * "_blank" makes the browser open the address in a new window or tab, leaving the current page
	 * in place.
	 */
	public void showPage(String url) {
		Page.getCurrent().open(url, "_blank");
	}

	/**
	 * Drops the framework's own parameters (names starting with "v-", plus "debug" and "theme")
	 * and keeps only the first value of every other one, turning null into an empty string. For
	 * example, "?id=7&id=8&v-1=x" gives {id=7}.
	 */
	public Map<String, String> getAllCustomURLParameters(VaadinRequest request) {
		Map<String, String> paramMap = new HashMap<>();
		for (String param : request.getParameterMap().keySet()) {
			if (!param.startsWith("v-") && !param.equals("debug") && !param.equals("theme")) {
				paramMap.put(param, StringUtils.emptyIfNull(request.getParameterMap().get(param)[0]));
			}
		}
		return paramMap;
	}

	/**
	 * The current page's query string is carried over to the target, so "/mobile" with query "a=1"
	 * becomes "/mobile?a=1". If the current location cannot be turned into a URL, nothing is
	 * redirected and false is returned; otherwise the result is true.
	 */
	public boolean redirectToMobileVersion(VaadinRequest request, String newLocationForRedirection) {
		String query = null;
		try {
			query = UI.getCurrent().getPage().getLocation().toURL().getQuery();
		} catch (MalformedURLException e) {
			return false;
		}
		if (!StringUtils.isBlank(query)) {
			newLocationForRedirection += "?" + query;
		}
		UI.getCurrent().getPage().setLocation(newLocationForRedirection);
		return true;
	}

	/**
	 * Cuts the query first and then the fragment, so "/app?x=1#view" becomes "/app", and
	 * "/app#view?x" also ends as "/app".
	 */
	public void redirectToBaseURL() {
		String baseUrl = Page.getCurrent().getLocation().toString();
		if (baseUrl.contains("?")) {
			baseUrl = baseUrl.substring(0, baseUrl.indexOf("?"));
		}
		if (baseUrl.contains("#")) {
			baseUrl = baseUrl.substring(0, baseUrl.indexOf("#"));
		}
		redirectToUrl(baseUrl);
	}

	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}

	/**
	 * The windows are copied into a list to reach the last one by index, meaning the last in the
	 * collection's iteration order. Nothing happens when no window is open.
	 */
	public void focusLastWindow() {
		Collection<Window> windows = UI.getCurrent().getWindows();
		List<Window> windowsCopy = new ArrayList<>(windows);
		if (!Utils.isNullOrEmpty(windowsCopy)) {
			windowsCopy.get(windowsCopy.size() - 1).focus();
		}
	}

	/**
	 * Values 1 to 10 map to numbered icons; any other value, including 0 and negatives, maps to
	 * the question icon. A new resource is built on each call.
	 */
	public Resource getNumberIconByValue(int value) {
		switch (value) {
		case 1:
			return new ThemeResource(ThemeResourceType.NUMBER_ONE_ICON.getPath());
		case 2:
			return new ThemeResource(ThemeResourceType.NUMBER_TWO_ICON.getPath());
		case 3:
			return new ThemeResource(ThemeResourceType.NUMBER_THREE_ICON.getPath());
		case 4:
			return new ThemeResource(ThemeResourceType.NUMBER_FOUR_ICON.getPath());
		case 5:
			return new ThemeResource(ThemeResourceType.NUMBER_FIVE_ICON.getPath());
		case 6:
			return new ThemeResource(ThemeResourceType.NUMBER_SIX_ICON.getPath());
		case 7:
			return new ThemeResource(ThemeResourceType.NUMBER_SEVEN_ICON.getPath());
		case 8:
			return new ThemeResource(ThemeResourceType.NUMBER_EIGHT_ICON.getPath());
		case 9:
			return new ThemeResource(ThemeResourceType.NUMBER_NINE_ICON.getPath());
		case 10:
			return new ThemeResource(ThemeResourceType.NUMBER_TEN_ICON.getPath());
		default:
			return new ThemeResource(ThemeResourceType.QUESTION_ICON.getPath());
		}
	}

	public VerticalLayout createVerticalLayoutWithBorder(StyleGenerator styleGenerator) {
		VerticalLayout layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setMargin(true);
		styleGenerator.addStyle(layout, CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN);
		return layout;
	}

	/**
	 * The form field for id must be a BasicTextField that sits in the grid. Its area is read
	 * before removal, because afterwards the grid no longer knows where it was. The new
	 * DualMeasureComponent takes over the field and is added at the area's top-left cell only, so
	 * a field that spanned several cells now takes one.
	 */
	public Component getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(String id, BeanFieldGroup<?> form,
			GridLayout gridLayout, EventBus eventBus, Locale locale, MeasurementUnit primaryMeasurementUnit,
			BigDecimal secondLengthMeasureFactor, boolean secondaryMeasureComponentEnabled, boolean squared) {
		BasicTextField field = (BasicTextField) form.getField(id);
		GridLayout.Area fieldArea = gridLayout.getComponentArea(field);
		gridLayout.removeComponent(field);
		DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(eventBus, locale, this, id, field,
				primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled, squared);
		gridLayout.addComponent(dualMeasureComponent, fieldArea.getColumn1(), fieldArea.getRow1());
		return dualMeasureComponent;
	}
	/**
	 * Same swap inside a horizontal layout. The field's index is taken before removal so the new
	 * component lands in the same slot, and its two inner parts get the given widths in points.
	 */
	public Component getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(String id, BeanFieldGroup<?> form,
			HorizontalLayout horizontalLayout, EventBus eventBus, Locale locale, MeasurementUnit primaryMeasurementUnit,
			BigDecimal secondLengthMeasureFactor, int primaryMeasureComponentWidth, int secondaryMeasureComponentWith,
			boolean secondaryMeasureComponentEnabled) {
		BasicTextField field = (BasicTextField) form.getField(id);
		int componentIndex = horizontalLayout.getComponentIndex(field);
		horizontalLayout.removeComponent(field);
		DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(eventBus, locale, this, id, field,
				primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled);
		dualMeasureComponent.getPrimaryMeasureComponent().setWidth(primaryMeasureComponentWidth, Unit.POINTS);
		dualMeasureComponent.getSecondaryMeasureComponent().setWidth(secondaryMeasureComponentWith, Unit.POINTS);
		horizontalLayout.addComponent(dualMeasureComponent, componentIndex);
		return dualMeasureComponent;
	}

	/**
	 * Adds " *" on every call, so calling twice gives "Name * *"; blank or null captions are left
	 * alone.
	 */
	public void markInputRequiredForComponent(Component component) {
		if (!StringUtils.isBlank(component.getCaption())) {
			component.setCaption(component.getCaption() + " *");
		}
	}

	/**
	 * Checks for any "*" before adding one, so repeated calls mark once. Removal deletes every
	 * asterisk but keeps the space before it, so "Name *" becomes "Name ".
	 */
	public void markInputRequiredForComponent(Component component, boolean required) {
		if (!StringUtils.isBlank(component.getCaption())) {
			if (required && !component.getCaption().contains("*")) {
				component.setCaption(component.getCaption() + " *");
			} else if (!required && component.getCaption().contains("*")) {
				component.setCaption(component.getCaption().replace("*", ""));
			}
		}
	}

	/**
	 * A caret marks a superscript: "m^2" becomes "m<sup>2</sup>", and only the first caret splits
	 * the label. The component's caption is copied to the wrapper before it is cleared, so it
	 * shows once above both parts. The component then takes all spare width while the unit label
	 * keeps 20 points at the right.
	 */
	public HorizontalLayout createWrapperWithUnitLabelForComponent(Component component, String unitLabel) {
		if (unitLabel.contains("^")) {
			String sup = unitLabel.substring(unitLabel.indexOf("^") + 1);
			String unit = unitLabel.substring(0, unitLabel.indexOf("^"));
			unitLabel = unit + "<sup>" + sup + "</sup>";
		}
		component.setSizeFull();
		Label label = new Label(unitLabel, ContentMode.HTML);
		label.setWidth(20f, Unit.POINTS);
		HorizontalLayout wrapper = new HorizontalLayout();
		wrapper.setWidth(100f, Unit.PERCENTAGE);
		wrapper.setCaption(component.getCaption());
		wrapper.setSpacing(true);
		wrapper.addComponents(component, label);
		wrapper.setComponentAlignment(label, Alignment.MIDDLE_RIGHT);
		wrapper.setExpandRatio(component, 1);
		component.setCaption(null);
		return wrapper;
	}

	/**
	 * A window matches when its runtime class is clazz itself or a class that clazz extends,
	 * because isAssignableFrom is called on the window's class with clazz as the argument.
	 */
	public <T> boolean isWindowClassAlreadyOnViewStack(Class<T> clazz) {
		Collection<Window> windows = UI.getCurrent().getWindows();
		List<Window> windowsCopy = new ArrayList<>(windows);
		if (Utils.isNullOrEmpty(windowsCopy)) {
			return false;
		}
		for (Window window : windowsCopy) {
			if (window.getClass().isAssignableFrom(clazz)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Margin and spacing follow the flags; the thin white border is always added.
	 */
	public HorizontalLayout createHorizontalLayoutWithBorder(StyleGenerator styleGenerator, boolean addMargin, boolean addSpacing) {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setMargin(addMargin);
		layout.setSpacing(addSpacing);
		styleGenerator.addStyle(layout, CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN);
		return layout;
	}

	/**
	 * The server-side function is registered before the script runs, so the browser has something
	 * to call. getTimezoneOffset gives the minutes to add to local time to reach UTC, so a client
	 * at UTC+2 reports -120. That value arrives in a later request and is posted as a
	 * TimeZoneEvent after this method has returned.
	 */
	public void tryToGetClientTimeZoneOffsetInMinutes(EventBus eventBus) {
		JavaScript.getCurrent().addFunction("si.galsavo.mmweb.timezonedetect", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new TimeZoneEvent(Double.valueOf(arguments.get(0).asNumber()).intValue()));
			}
		});
		JavaScript.getCurrent().execute("si.galsavo.mmweb.timezonedetect(new Date().getTimezoneOffset())");
	}

	/**
	 * Only children that are visible and have non-blank text are counted; an item without children
	 * gives 0.
	 */
	public int countVisibleChildrenMenuItemsForMenuItem(MenuBar.MenuItem menuItem) {
		List<MenuBar.MenuItem> children = menuItem.getChildren();
		if (Utils.isNullOrEmpty(children)) {
			return 0;
		}
		int count = 0;
		for (MenuBar.MenuItem child : children) {
			if (child.isVisible() && StringUtils.isNotBlank(child.getText())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Walks the tree depth-first with an explicit stack instead of recursion. It collects
	 * captions, label values, table column headers and tab captions. The set drops repeats, so
	 * each string appears once however often it is used.
	 */
	public Set<String> getAllTranslatableStringsFromComponent(Component component) {
		Set<String> labels = new HashSet<>();
		Stack<Component> componentStack = new Stack<>();
		componentStack.push(component);
		while (!componentStack.isEmpty()) {
			Component poppedComponent = componentStack.pop();
			if (poppedComponent instanceof Window) {
				componentStack.add(((Window) poppedComponent).getContent());
			}
			if (poppedComponent instanceof CustomComponent) {
				Iterator<Component> iterator = ((CustomComponent) poppedComponent).iterator();
				while (iterator.hasNext()) {
					Component nextComponent = iterator.next();
					componentStack.add(nextComponent);
				}
			}
			if (poppedComponent instanceof ComponentContainer) {
				Iterator<Component> iterator = ((ComponentContainer) poppedComponent).iterator();
				while (iterator.hasNext()) {
					Component nextComponent = iterator.next();
					componentStack.add(nextComponent);
				}
			}
			if (poppedComponent.getCaption() != null) {
				labels.add(poppedComponent.getCaption());
			}
			if (poppedComponent instanceof Label) {
				labels.add(((Label) poppedComponent).getValue());
			}
			if (poppedComponent instanceof Table) {
				Table table = (Table) poppedComponent;
				for (String header : table.getColumnHeaders()) {
					labels.add(header);
				}
			}
			// Tab captions are read by position for every child of the tab sheet, whether or not
			// that tab is selected.
			if (poppedComponent instanceof TabSheet) {
				TabSheet tabSheet = (TabSheet) poppedComponent;
				for (int i = 0; i < tabSheet.getComponentCount(); i++) {
					labels.add(tabSheet.getTab(i).getCaption());
				}
			}
		}
		return labels;
	}

	/**
	 * Clicks the first CommonButton in list order that has an Enter shortcut registered, then
	 * stops. False means no such button was found and nothing was clicked.
	 */
	public boolean tryToFindButtonWithEnterClickListenerAndPerformClick(List<Component> focusableComponents) {
		for (Component component : focusableComponents) {
			if (component instanceof CommonButton) {
				CommonButton cb = (CommonButton) component;
				if (cb.isEnterShortcutListenerSet()) {
					cb.click();
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Same search, keyed on the F12 shortcut.
	 */
	public boolean tryToFindButtonWithF12ClickListenerAndPerformClick(List<Component> focusableComponents) {
		for (Component component : focusableComponents) {
			if (component instanceof CommonButton) {
				CommonButton cb = (CommonButton) component;
				if (cb.isF12ShortcutListenerSet()) {
					cb.click();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the non-Enter mode, so buttons can be chosen too. When the new target is a text field,
	 * its whole text is selected so typing overwrites it.
	 */
	public void focusNextFocusableComponentAndSelectAllText(Component currentFocusedComponent, List<Component> focusableComponents) {
		Component nextFocusableComponent = focusNextFocusableComponent(currentFocusedComponent, focusableComponents, false);
		if (Objects.nonNull(nextFocusableComponent) && nextFocusableComponent instanceof AbstractTextField) {
			((AbstractTextField) nextFocusableComponent).selectAll();
		}
	}

	/**
	 * Returns the chosen component even if it cannot take focus, and null when the list has no
	 * usable candidate.
	 */
	public Component focusNextFocusableComponent(Component currentFocusedComponent, List<Component> focusableComponents,
			boolean enterPress) {
		Component nextFocusableComponent = getNextFocusableComponent(currentFocusedComponent, focusableComponents, enterPress);
		if (Objects.nonNull(nextFocusableComponent) && nextFocusableComponent instanceof Focusable) {
			((Focusable) nextFocusableComponent).focus();
		}
		return nextFocusableComponent;
	}

	/**
	 * The list from getFocusableComponentsFromComponent holds siblings in reverse of their layout
	 * order, so "next" means a lower index. With [C, B, A] and B focused at index 1, the scan
	 * starts at 0 and picks C. With C focused at index 0, the scan finds nothing and wraps to the
	 * first candidate searched from the end, which is A. A null or unlisted current component also
	 * gets that first candidate.
	 */
	private Component getNextFocusableComponent(Component currentFocusedComponent, List<Component> focusableComponents,
			boolean enterPress) {
		Component firstFocusableComponent = getFirstFocusableComponentFromList(focusableComponents, null, enterPress);
		if (currentFocusedComponent == null) {
			if (firstFocusableComponent != null) {
				return firstFocusableComponent;
			}
		} else {
			Integer indexOfCurrentFocusedComponent = getIndexOfCurrentFocusedComponentFromList(focusableComponents, currentFocusedComponent);
			Component nextFocusableComponent = getFirstFocusableComponentFromList(focusableComponents, indexOfCurrentFocusedComponent == null
					? null : indexOfCurrentFocusedComponent - 1, enterPress);
			if (nextFocusableComponent != null) {
				return nextFocusableComponent;
			} else if (firstFocusableComponent != null) {
				return firstFocusableComponent;
			}
		}
		return null;
	}

	/**
	 * Scans downward from fromIndex, or from the last index when it is null, and returns the first
	 * visible and enabled candidate. On Enter only fields qualify, so focus skips buttons;
	 * otherwise fields and buttons both do. A fromIndex of -1 returns null at once.
	 */
	private Component getFirstFocusableComponentFromList(List<Component> focusableComponents, Integer fromIndex, boolean enterPress) {
		for (int i = fromIndex != null ? fromIndex : focusableComponents.size() - 1; i >= 0; i--) {
			Component currentComponent = focusableComponents.get(i);
			if (currentComponent.isVisible() && currentComponent.isEnabled()) {
				if (enterPress) {
					if (currentComponent instanceof AbstractField) {
						return currentComponent;
					}
				} else if (currentComponent instanceof AbstractField || currentComponent instanceof Button) {
					return currentComponent;
				}
			}
		}
		return null;
	}

	/**
	 * Compares with equals from the end of the list, so if the component appears twice the higher
	 * index wins; null when it is absent.
	 */
	private Integer getIndexOfCurrentFocusedComponentFromList(List<Component> focusableComponents, Component currentFocusedComponent) {
		for (int i = focusableComponents.size() - 1; i >= 0; i--) {
			if (currentFocusedComponent != null && currentFocusedComponent.equals(focusableComponents.get(i))) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Depth-first traversal with an explicit stack: each popped component pushes its children in
	 * iteration order, so the last child is popped and listed first. Only the selected tab of a
	 * tab sheet is descended into, which keeps components on hidden tabs out of the list.
	 * Containers are searched whether or not they are focusable themselves.
	 */
	public List<Component> getFocusableComponentsFromComponent(Component component) {
		List<Component> componentList = new ArrayList<>();
		Stack<Component> componentStack = new Stack<>();
		componentStack.push(component);
		while (!componentStack.isEmpty()) {
			Component poppedComponent = componentStack.pop();
			if (poppedComponent instanceof Window) {
				componentStack.add(((Window) poppedComponent).getContent());
			}
			if (poppedComponent instanceof Panel) {
				componentStack.add(((Panel) poppedComponent).getContent());
			}
			if (poppedComponent instanceof CustomComponent) {
				Iterator<Component> iterator = ((CustomComponent) poppedComponent).iterator();
				while (iterator.hasNext()) {
					Component nextComponent = iterator.next();
					componentStack.add(nextComponent);
				}
			}
			if (poppedComponent instanceof ComponentContainer) {
				if (!(poppedComponent instanceof TabSheet)) {
					Iterator<Component> iterator = ((ComponentContainer) poppedComponent).iterator();
					while (iterator.hasNext()) {
						Component nextComponent = iterator.next();
						componentStack.add(nextComponent);
					}
				} else {
					TabSheet tabSheet = (TabSheet) poppedComponent;
					componentStack.add(tabSheet.getSelectedTab());
				}
			}
			if (isComponentFocusable(poppedComponent)) {
				componentList.add(poppedComponent);
			}
		}
		return componentList;
	}

	/**
	 * Windows, tables, progress bars, uploads, rich text areas and sliders implement Focusable but
	 * are left out of the keyboard order. Every other Focusable component is included.
	 */
	private boolean isComponentFocusable(Component component) {
		if (component instanceof Focusable &&
				!(component instanceof Window) && !(component instanceof Table) && !(component instanceof ProgressBar)
				&& !(component instanceof Upload) && !(component instanceof RichTextArea) && !(component instanceof Slider)) {
			return true;
		}
		return false;
	}

	/**
	 * Recursive depth-first search in child order that returns the first component whose connector
	 * id matches after trimming; the root itself is not compared. A child's own subtree is
	 * searched before its later siblings, and null means no match.
	 */
	public Component getComponentByConnectorId(HasComponents root, String connectorId) {
		for (Component child : root) {
			if (StringUtils.areTrimmedStrEql(connectorId, child.getConnectorId())) {
				return child;
			} else if (child instanceof HasComponents) {
				Component result = getComponentByConnectorId((HasComponents) child, connectorId);
				if (result != null) {
					return result;
				}
			}

		}
		return null;
	}

	/**
	 * Passes only when the focused component's runtime class is FormDateField or a class
	 * FormDateField extends; any other component, or none, gives null.
	 */
	public FormDateField getCurrentFocusedDateField(VaadinSession session, HasComponents root) {
		Component component = getCurrentFocusedComponent(session, root);
		if (component != null && component.getClass().isAssignableFrom(FormDateField.class)) {
			return (FormDateField) component;
		}
		return null;
	}

	/**
	 * Relies on the connector id stored in the session under FOCUSED_COMPONENT_CONNECTOR_ID. When
	 * that attribute is missing, the result is null without any search.
	 */
	public Component getCurrentFocusedComponent(VaadinSession session, HasComponents root) {
		Object connectorId = session.getAttribute(SessionAttribute.FOCUSED_COMPONENT_CONNECTOR_ID.name());
		if (connectorId == null) {
			return null;
		}
		return getComponentByConnectorId(root, (String) connectorId);
	}

	public Label createHorizontalRuleLabel() {
		Label label = new Label("<hr />");
		label.setContentMode(ContentMode.HTML);
		return label;
	}

	/**
	 * The overloads without an enabled flag create an enabled button.
	 */
	public RefreshButton createRefreshButtonLink(EventBus eventBus, Object event) {
		return createRefreshButtonLink(eventBus, event, true);
	}

	public RefreshButton createRefreshButtonLink(EventBus eventBus, Object event, boolean enabled) {
		// The null caption cast to String picks the constructor whose second parameter is a
		// String, so no caption text is set. The link style and 16-point height give the compact
		// form shared by all the link factories below.
		RefreshButton refreshButton = new RefreshButton(eventBus, (String) null, event);
		refreshButton.addStyleName("link");
		refreshButton.setHeight(16, Unit.POINTS);
		refreshButton.setEnabled(enabled);
		return refreshButton;
	}

	public VesselButton createVesselButtonLink(EventBus eventBus, Object event) {
		return createVesselButtonLink(eventBus, event, true);
	}

	public VesselButton createVesselButtonLink(EventBus eventBus, Object event, boolean enabled) {
		VesselButton vesselButton = new VesselButton(eventBus, (String) null, event);
		vesselButton.addStyleName("link");
		vesselButton.setHeight(16, Unit.POINTS);
		vesselButton.setEnabled(enabled);
		return vesselButton;
	}

	public SearchButton createSearchButtonLink(EventBus eventBus, Object event) {
		return createSearchButtonLink(eventBus, event, true);
	}

	public SearchButton createSearchButtonLink(EventBus eventBus, Object event, boolean enabled) {
		SearchButton searchButton = new SearchButton(eventBus, (String) null, event, false);
		searchButton.addStyleName("link");
		searchButton.setHeight(16, Unit.POINTS);
		searchButton.setEnabled(enabled);
		return searchButton;
	}

	public InsertButton createInsertButtonLink(EventBus eventBus, Object event) {
		return createInsertButtonLink(eventBus, event, true);
	}

	public InsertButton createInsertButtonLink(EventBus eventBus, Object event, boolean enabled) {
		InsertButton insertButton = new InsertButton(eventBus, (String) null, event);
		insertButton.addStyleName("link");
		insertButton.setHeight(16, Unit.POINTS);
		insertButton.setEnabled(enabled);
		return insertButton;
	}

	public DeleteButton createDeleteButtonLink(EventBus eventBus, Object event) {
		return createDeleteButtonLink(eventBus, event, true);
	}

	public DeleteButton createDeleteButtonLink(EventBus eventBus, Object event, boolean enabled) {
		DeleteButton deleteButton = new DeleteButton(eventBus, (String) null, event);
		deleteButton.addStyleName("link");
		deleteButton.setHeight(16, Unit.POINTS);
		deleteButton.setEnabled(enabled);
		return deleteButton;
	}

	public TableButton createTableButtonLink(EventBus eventBus, Object event) {
		return createTableButtonLink(eventBus, event, true);
	}

	public TableButton createTableButtonLink(EventBus eventBus, Object event, boolean enabled) {
		TableButton tableButton = new TableButton(eventBus, (String) null, event);
		tableButton.addStyleName("link");
		tableButton.setHeight(16, Unit.POINTS);
		tableButton.setEnabled(enabled);
		return tableButton;
	}

	/**
	 * Wraps the sender id in a ButtonForwardClickedEvent, so the posted event carries that id.
	 */
	public ForwardButton createForwardButtonLink(EventBus eventBus, String eventSenderId) {
		return createForwardButtonLink(eventBus, new ButtonForwardClickedEvent(eventSenderId));
	}

	public ForwardButton createForwardButtonLink(EventBus eventBus, Object event) {
		return createForwardButtonLink(eventBus, event, true);
	}

	public ForwardButton createForwardButtonLink(EventBus eventBus, Object event, boolean enabled) {
		ForwardButton forwardButton = new ForwardButton(eventBus, (String) null, event);
		forwardButton.addStyleName("link");
		forwardButton.setHeight(16, Unit.POINTS);
		forwardButton.setEnabled(enabled);
		return forwardButton;
	}

	/**
	 * Wraps the sender id in a ButtonBackClickedEvent, so the posted event carries that id.
	 */
	public BackButton createBackButtonLink(EventBus eventBus, String eventSenderId) {
		return createBackButtonLink(eventBus, new ButtonBackClickedEvent(eventSenderId));
	}

	public BackButton createBackButtonLink(EventBus eventBus, Object event) {
		return createBackButtonLink(eventBus, event, true);
	}

	public BackButton createBackButtonLink(EventBus eventBus, Object event, boolean enabled) {
		BackButton backButton = new BackButton(eventBus, (String) null, event);
		backButton.addStyleName("link");
		backButton.setHeight(16, Unit.POINTS);
		backButton.setEnabled(enabled);
		return backButton;
	}

	public ControlButton createControlButtonLink(EventBus eventBus, Object event) {
		return createControlButtonLink(eventBus, event, true);
	}

	public ControlButton createControlButtonLink(EventBus eventBus, Object event, boolean enabled) {
		ControlButton controlButton = new ControlButton(eventBus, (String) null, event);
		controlButton.addStyleName("link");
		controlButton.setHeight(16, Unit.POINTS);
		controlButton.setEnabled(enabled);
		return controlButton;
	}

	/**
	 * Applies the flag to the named property of every item present now; items added later keep
	 * their own setting. The raw cast lets getItem take a plain Object id.
	 */
	public void setCustomTableItemPropertyReadOnly(CustomTable<?> customTable, Object propertyId, boolean readOnly) {
		Collection<?> itemIds = customTable.getItemIds();
		for (Object itemId : itemIds) {
			((CustomTable) customTable).getItem(itemId).getItemProperty(propertyId).setReadOnly(readOnly);
		}
	}

	/**
	 * Single clicks are ignored, and every double click posts the same event object on the bus.
	 */
	public HorizontalLayout createHorizontalLayoutWithLayoutClickListener(EventBus eventBus, Object eventToThrow) {
		HorizontalLayout layout = new HorizontalLayout();
		layout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				if (event.isDoubleClick()) {
					eventBus.post(eventToThrow);
				}
			}
		});
		return layout;
	}

	/**
	 * document.write on a page that has finished loading replaces the whole document, including
	 * the Vaadin UI on it. The HTML is placed inside a single-quoted JavaScript string, which is
	 * why quotes and line breaks are handled first.
	 */
	public void replaceCurrentPageWithNewHtmlContent(String html) {
		String escapedHtml = escapeHtml(html);
		String script = "document.write('" + escapedHtml + "');";
		JavaScript.getCurrent().execute(script);
	}

	/**
	 * Turns each single quote into the entity &#x27; and removes line breaks, so the text fits in
	 * one single-quoted JavaScript string. For example, "it's\nok" becomes "it&#x27;sok", and null
	 * becomes an empty string.
	 */
	private String escapeHtml(String html) {
		return StringUtils.emptyIfNull(html).replaceAll("'", "&#x27;").replaceAll("(\r\n|\n)", "");
	}

	/**
	 * Browsers may refuse window.close for a window that a script did not open.
	 */
	public void closeWindow() {
		JavaScript.getCurrent().execute("window.close();");
	}

	/**
	 * The server-side callback is registered first; setTimeout in the browser then calls it after
	 * millis, and the Vaadin window is closed in that later request. A null window makes the
	 * callback do nothing.
	 */
	public void closeWindowWithDelay(final Window window, int millis) {
		JavaScript.getCurrent().addFunction("si.galsavo.mmweb.windowCloseWithDelay", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				if (Objects.nonNull(window)) {
					window.close();
				}
			}
		});
		JavaScript.getCurrent().execute("setTimeout(function(){ si.galsavo.mmweb.windowCloseWithDelay(); }, " + millis + ");");
	}

	/**
	 * Same round trip as the delayed close: after millis the browser calls back, and the event is
	 * posted on the bus in that later request, not during this call.
	 */
	public void sendEventWithDelay(final EventBus eventBus, final Object event, int millis) {
		JavaScript.getCurrent().addFunction("si.galsavo.mmweb.sendEventWithDelay", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(event);
			}
		});
		JavaScript.getCurrent().execute("setTimeout(function(){ si.galsavo.mmweb.sendEventWithDelay(); }, " + millis + ");");
	}

	/**
	 * Assigns window.onbeforeunload, replacing any handler set that way before. The handler calls
	 * the server callback and returns nothing, so no leave-page prompt is shown.
	 */
	public void sendEventOnBeforeUnload(final EventBus eventBus, final Object event) {
		JavaScript.getCurrent().addFunction("si.galsavo.mmweb.sendEventOnBeforeUnload", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(event);
			}
		});
		Page.getCurrent().getJavaScript().execute("window.onbeforeunload = function (e) { var e = e || window.event; "
				+ "si.galsavo.mmweb.sendEventOnBeforeUnload(); return; };");
	}

	/**
	 * The selector is placed inside a JavaScript template literal, so it must not contain
	 * backticks or "${". The count comes back in a later request and is posted as an
	 * ElementsCountEvent, with null if no argument arrived.
	 */
	public void countElementsByQuerySelector(final EventBus eventBus, String querySelector) {
		JavaScript.getCurrent().addFunction("si.galsavo.mmweb.countElementsByQuerySelector", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new HtmlEvents.ElementsCountEvent(arguments.length() > 0 ? (long) arguments.getNumber(0) : null));
			}
		});
		Page.getCurrent().getJavaScript().execute("si.galsavo.mmweb.countElementsByQuerySelector(document.querySelectorAll(`" + querySelector + "`).length);");
	}

	/**
	 * Works on a DOM element id, not a Vaadin connector id; the id is placed between single quotes
	 * in the script. The browser script fails if no element has that id.
	 */
	public void hideComponentById(String id) {
		String script = "var el = document.getElementById('" + id + "');";
		script += "el.style.display = 'none';";
		Page.getCurrent().getJavaScript().execute(script);
	}

	/**
	 * Sets display to block, whatever value the element had before it was hidden.
	 */
	public void showComponentById(String id) {
		String script = "var el = document.getElementById('" + id + "');";
		script += "el.style.display = 'block';";
		Page.getCurrent().getJavaScript().execute(script);
	}

	public void removeApplicationCssStyles() {
		String script = "var head = document.head || document.getElementsByTagName('head')[0];";
		script += "var links = head.getElementsByTagName('link');";
		script += "for(var i=0; i<links.length; i=i++){ head.removeChild(links[i]); }";
		Page.getCurrent().getJavaScript().execute(script);
	}

	/**
	 * A code string containing the marker EXTERNAL_RESOURCES anywhere is treated as a list of
	 * script URLs, not inline code. Otherwise single quotes become \' and line breaks are removed
	 * so the code fits in the single-quoted text node: alert('x') is sent as alert(\'x\'). Because
	 * lines are joined, the code must not depend on line breaks, such as a // comment that would
	 * swallow everything after it.
	 */
	public void addJavascriptCode(String code) {
		if (code.contains("EXTERNAL_RESOURCES")) {
			addJavacriptCodeByExternalResources(code);
			return;
		}

		// The replacement string "\\\\'" yields a backslash and a quote once Java and regex
		// escaping are undone.
		String codeEscaped = code.replaceAll("'", "\\\\'").replaceAll("(\r\n|\n)", "");
		StringBuilder scriptBuilder = new StringBuilder();
		scriptBuilder.append("var head = document.head || document.getElementsByTagName('head')[0];");
		scriptBuilder.append("var scriptTag = document.createElement('script');");
		scriptBuilder.append("var inlineScript = document.createTextNode('").append(codeEscaped).append("');");
		scriptBuilder.append("scriptTag.appendChild(inlineScript); ");
		scriptBuilder.append("head.appendChild(scriptTag);");
		Page.getCurrent().getJavaScript().execute(scriptBuilder.toString());
	}

	/**
	 * Each line other than the bare marker becomes its own script tag with that line as src,
	 * appended to the head in order. For example, "EXTERNAL_RESOURCES\n/a.js\n/b.js" adds tags for
	 * /a.js and /b.js. Lines are used untrimmed.
	 */
	private void addJavacriptCodeByExternalResources(String code) {
		StringBuilder scriptBuilder = new StringBuilder();
		scriptBuilder.append("var head = document.head || document.getElementsByTagName('head')[0];");
		String[] externalResources = code.split("(\r\n|\n)");
		for (String externalResource : externalResources) {
			if (!externalResource.equals("EXTERNAL_RESOURCES")) {
				scriptBuilder.append("var scriptTag = document.createElement('script');");
				scriptBuilder.append("scriptTag.src='").append(externalResource).append("';");
				scriptBuilder.append("head.appendChild(scriptTag);");
			}
		}
		Page.getCurrent().getJavaScript().execute(scriptBuilder.toString());
	}

	/**
	 * Numbers 1 to 9 map to numbered icons; anything else, including 10, gives null, unlike
	 * getNumberIconByValue, which covers 10 and falls back to a question icon.
	 */
	public ThemeResource getThemeResourceForIconByNumber(int number) {
		if (number == 1) {
			return new ThemeResource(ThemeResourceType.NUMBER_ONE_ICON.getPath());
		} else if (number == 2) {
			return new ThemeResource(ThemeResourceType.NUMBER_TWO_ICON.getPath());
		} else if (number == 3) {
			return new ThemeResource(ThemeResourceType.NUMBER_THREE_ICON.getPath());
		} else if (number == 4) {
			return new ThemeResource(ThemeResourceType.NUMBER_FOUR_ICON.getPath());
		} else if (number == 5) {
			return new ThemeResource(ThemeResourceType.NUMBER_FIVE_ICON.getPath());
		} else if (number == 6) {
			return new ThemeResource(ThemeResourceType.NUMBER_SIX_ICON.getPath());
		} else if (number == 7) {
			return new ThemeResource(ThemeResourceType.NUMBER_SEVEN_ICON.getPath());
		} else if (number == 8) {
			return new ThemeResource(ThemeResourceType.NUMBER_EIGHT_ICON.getPath());
		} else if (number == 9) {
			return new ThemeResource(ThemeResourceType.NUMBER_NINE_ICON.getPath());
		}
		return null;
	}

	/**
	 * Cells are visited row by row, left to right. A hidden component is replaced by the first
	 * visible one found from its own cell onward, and GridLayout.replaceComponent swaps the two
	 * when both are in the grid, so visible fields move forward and hidden ones move back. With
	 * row 0 holding [A hidden, B visible], B moves to (0,0) and A to (1,0). At (1,0), A is hidden
	 * but nothing visible follows, so it stays. Empty cells are never filled.
	 */
	public void rearrangeFieldsInGridLayoutBasedOnVisibility(GridLayout gridLayout) {
		for (int row = 0; row < gridLayout.getRows(); row++) {
			for (int column = 0; column < gridLayout.getColumns(); column++) {
				Component component = gridLayout.getComponent(column, row);
				if (Objects.nonNull(component) && !isComponentVisible(component)) {
					Component componentToReplaceWith = getFirstVisibleComponentFromContentGridFromColumnAndRow(
							gridLayout, column, row);
					if (Objects.nonNull(componentToReplaceWith)) {
						gridLayout.replaceComponent(component, componentToReplaceWith);
					}
				}
			}
		}
	}

	/**
	 * From minRow downward, each row is scanned only from minColumn rightward, so cells left of
	 * minColumn in later rows are never chosen; the starting cell itself is included.
	 */
	private Component getFirstVisibleComponentFromContentGridFromColumnAndRow(GridLayout gridLayout, int minColumn, int minRow) {
		for (int row = minRow; row < gridLayout.getRows(); row++) {
			for (int column = minColumn; column < gridLayout.getColumns(); column++) {
				Component component = gridLayout.getComponent(column, row);
				if (isComponentVisible(component)) {
					return component;
				}
			}
		}
		return null;
	}

	/**
	 * An ordered layout counts as visible when any child is visible, whatever its own visible
	 * flag, and an empty one counts as hidden. Other components use their own flag, and null
	 * counts as hidden.
	 */
	private boolean isComponentVisible(Component component) {
		if (Objects.isNull(component)) {
			return false;
		}
		if (component instanceof AbstractOrderedLayout) {
			for (Component nextComponent : ((AbstractOrderedLayout) component)) {
				if (Objects.nonNull(nextComponent) && nextComponent.isVisible()) {
					return true;
				}
			}
		} else {
			return component.isVisible();
		}
		return false;
	}

	/**
	 * The rule's class name has to match what getTableRowCssAppendixFromCSVColors gives the rows,
	 * since both are built from the same color strings. With background "255,0,0" and no
	 * foreground, the rule is bold text on rgb(255,0,0). With both blank, it is only bold text
	 * under the class suffix "color-".
	 */
	public String getTableCssStyleForColorData(String backgroundColorCSV, String foregroundColorCSV) {
		StringBuilder cssBuilder = new StringBuilder();
		cssBuilder.append(".v-table .v-table-cell-content-");
		cssBuilder.append(getTableRowCssAppendixFromCSVColors(backgroundColorCSV, foregroundColorCSV));
		cssBuilder.append("{");
		cssBuilder.append("font-weight: bold;");
		if (StringUtils.isNotBlank(backgroundColorCSV)) {
			cssBuilder.append("background-color: rgb(" + backgroundColorCSV + ");");
		}
		if (StringUtils.isNotBlank(foregroundColorCSV)) {
			cssBuilder.append("color: rgb(" + foregroundColorCSV + ");");
		}
		cssBuilder.append("}");
		return cssBuilder.toString();
	}

	/**
	 * Background then foreground are appended after "color-" with no separator between them. A
	 * blank value adds nothing, so two blanks give just "color-".
	 */
	public String getTableRowCssAppendixFromCSVColors(String backgroundColorCSV, String foregroundColorCSV) {
		String cssAppendix = "color-";
		if (StringUtils.isNotBlank(backgroundColorCSV)) {
			cssAppendix += StringUtils.replaceCSVStringWithDashes(backgroundColorCSV);
		}
		if (StringUtils.isNotBlank(foregroundColorCSV)) {
			cssAppendix += StringUtils.replaceCSVStringWithDashes(foregroundColorCSV);
		}
		return cssAppendix;
	}
}
