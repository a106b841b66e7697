// Stand-in for dhtmlxScheduler's export extension (see dhtmlxscheduler.js), which posts the scheduler to an online
// export service: this one prints the drawn scheduler in a new window, where the browser saves it as PDF.
// config: { name, format, orientation, header, footer, zoom, dpi, server, callback } (dhtmlx's names).
(function() {
	var s = window.scheduler;
	s.exportToPDF = function(config) {
		config = config || {};
		if (!s._obj) { return; }
		var w = window.open("", "_blank");
		if (!w) { return; }
		var css = "";
		Array.prototype.forEach.call(document.querySelectorAll("link[rel=stylesheet], style"), function(n) { css += n.outerHTML; });
		var page = "@page { size: " + (config.format || "A4") + " " + (config.orientation || "landscape") + "; }";
		var zoom = config.zoom ? "zoom: " + config.zoom + ";" : "";
		w.document.write("<!DOCTYPE html><html><head><title>" + (config.name || "timeline").replace(/</g, "&lt;") + "</title>" + css
			+ "<style>" + page + " body { " + zoom + " } .dhx_cal_navline { display: none; }</style></head><body class=\"v-app\">"
			+ (config.header || "") + "<div class=\"mm_timeline_print\">" + s._obj.innerHTML + "</div>" + (config.footer || "") + "</body></html>");
		w.document.close();
		w.focus();
		setTimeout(function() {
			w.print();
			if (typeof config.callback === "function") { config.callback(); }
		}, 300);
	};
})();
