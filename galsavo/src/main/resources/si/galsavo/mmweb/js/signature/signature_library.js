// The project's signature helpers around signature_pad: a canvas filling the component, sized for the device's
// pixel ratio, that keeps its strokes when resized.
var mmSignature = {
	create: function(element) {
		element.innerHTML = "";
		var canvas = document.createElement("canvas");
		canvas.style.cssText = "width:100%;height:100%;display:block;touch-action:none;background:#fff;border:1px solid #ccc;box-sizing:border-box;";
		element.appendChild(canvas);
		var pad = new SignaturePad(canvas, { penColor: "rgb(0, 0, 0)" });
		mmSignature.resize(pad);
		return pad;
	},
	resize: function(pad) {
		var canvas = pad.canvas, ratio = Math.max(window.devicePixelRatio || 1, 1), data = pad.toData();
		canvas.width = canvas.offsetWidth * ratio;
		canvas.height = canvas.offsetHeight * ratio;
		canvas.getContext("2d").scale(ratio, ratio);
		pad.clear();
		if (data && data.length) { pad.fromData(data); }
	}
};
