// Stand-in for Vaadin Charts' com.vaadin.addon.charts.Chart (no registry serves it): lists each series' points as buttons.
package com.vaadin.addon.charts;

import com.vaadin.addon.charts.model.ChartType;
import com.vaadin.addon.charts.model.Configuration;
import com.vaadin.addon.charts.model.DataSeries;
import com.vaadin.addon.charts.model.DataSeriesItem;
import com.vaadin.addon.charts.model.ListSeries;
import com.vaadin.addon.charts.model.Series;
import com.vaadin.ui.Button;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

public class Chart extends CustomComponent {

	private Configuration configuration = new Configuration();
	private final List<PointClickListener> pointClickListeners = new ArrayList<>();
	private final VerticalLayout root = new VerticalLayout();

	public Chart() {
		root.setSpacing(true);
		setCompositionRoot(root);
		addStyleName("v-chart");
	}

	public Chart(ChartType type) {
		this();
		configuration.getChart().setType(type);
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public void addPointClickListener(PointClickListener listener) {
		pointClickListeners.add(listener);
	}

	public void drawChart() {
		drawChart(configuration);
	}

	/**
	 * Draws a title label and, for each series, a row of buttons, one per point, whose clicks fire
	 * PointClickEvent; only ListSeries and DataSeries give points. Vaadin Charts instead renders a
	 * Highcharts chart in the browser.
	 */
	public void drawChart(Configuration configuration) {
		this.configuration = configuration;
		root.removeAllComponents();
		if (configuration.getTitle() != null && !configuration.getTitle().isEmpty()) {
			root.addComponent(new Label(configuration.getTitle()));
		}
		String[] categories = configuration.getxAxis().getCategories();
		for (Series series : configuration.getSeries()) {
			List<String> names = new ArrayList<>();
			List<Number> values = new ArrayList<>();
			if (series instanceof ListSeries) {
				for (Number value : ((ListSeries) series).getData()) {
					names.add(null);
					values.add(value);
				}
			} else if (series instanceof DataSeries) {
				for (DataSeriesItem item : ((DataSeries) series).getData()) {
					names.add(item.getName());
					values.add(item.getY());
				}
			}
			CssLayout points = new CssLayout();
			points.setCaption(series.getName());
			points.setWidth(100, Unit.PERCENTAGE);
			for (int i = 0; i < values.size(); i++) {
				String name = names.get(i) != null ? names.get(i)
						: categories != null && i < categories.length ? categories[i] : String.valueOf(i + 1);
				points.addComponent(createPointButton(series, name, i, values.get(i)));
			}
			root.addComponent(points);
		}
	}

	private Button createPointButton(final Series series, final String category, final int index, Number value) {
		Button button = new Button(category + ": " + (value == null ? "-" : value.toString()));
		button.addStyleName("small");
		button.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				PointClickEvent pointEvent = new PointClickEvent(Chart.this, series, category, index);
				for (PointClickListener listener : new ArrayList<>(pointClickListeners)) {
					listener.onClick(pointEvent);
				}
			}
		});
		return button;
	}
}
