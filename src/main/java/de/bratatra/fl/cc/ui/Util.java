package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.ui.animation.AppeareTransition;
import de.bratatra.fl.cc.ui.animation.DisappearAndShrinkHeightTransition;
import de.bratatra.fl.cc.ui.animation.DisappearTransition;
import de.bratatra.fl.cc.ui.animation.GrowHeightAndAppearTransition;
import de.bratatra.fl.cc.ui.animation.GrowHeightTransition;
import de.bratatra.fl.cc.ui.animation.GrowWidthTransition;
import de.bratatra.fl.cc.ui.animation.GrowYTransition;
import de.bratatra.fl.cc.ui.animation.HideWindowTransition;
import de.bratatra.fl.cc.ui.animation.ShowWindowTransition;
import de.bratatra.fl.cc.ui.animation.ShrinkHeightTransition;
import de.bratatra.fl.cc.ui.animation.ShrinkWidthTransition;
import de.bratatra.fl.cc.ui.text.BlankText;
import de.bratatra.fl.cc.ui.window.DragListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.animation.Animation;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

/**
 * Eine Klasse, die eine Reihung von nützlichen Funktionen bereitstellt.
 */
public final class Util {

	/**
	 * DragType selects both the cursor shown during the drag and which translate axes follow the
	 * mouse.
	 */
	private static enum DragType {BOTH, HORIZONTAL, VERTICAL};

	private static Cursor oldCursor;
	/**
	 * These fields are static and shared by every node made draggable through this class, so only
	 * one drag is tracked at a time. A press on any draggable node overwrites the anchors and axis
	 * flags of the previous one.
	 */
	private static boolean dragging;
	private static double startDragX, startDragY, dragAnchorX, dragAnchorY;
	private static boolean doX, doY;
	static {
		oldCursor = null;
		dragging = false;
	}

	/**
	 * Erzeugt einen horizontalen Abstand.
	 * @return der erzeugte horizontale Abstand
	 */
	public static Node hSpace() {
		return new BlankText(3);
	}

	/**
	 * Erzeugt einen vertikalen Abstand
	 * @return der erzeugte vertikale Abstand
	 */
	public static Node vSpace() {
		return new BlankText();
	}

	/**
	 * Sorgt dafür, dass der angegebene {@link Node} in die Anzeige geholt wird.
	 * @param scrollPane der notwendige {@link ScrollPane}
	 * @param node die Node, die in die Anzeige geholt werden soll.
	 */
	public static void ensureVisible(ScrollPane scrollPane, Node node) {
		// Both scroll values are set to the node's far edge divided by the content size, which
		// assumes the default 0..1 scroll range. For example, maxY 300 in content 1200 high gives
		// vvalue 0.25. The node's bounds are in its own parent's space, so they match content
		// coordinates only when the node is a direct child of the content.
		Bounds boundsInLocal = scrollPane.getContent().getBoundsInLocal();
		Bounds boundsInParent = node.getBoundsInParent();
		scrollPane.setVvalue(boundsInParent.getMaxY() / boundsInLocal.getHeight());
		scrollPane.setHvalue(boundsInParent.getMaxX() / boundsInLocal.getWidth());
	}

	/**
	 * Entsperrt die angegebenen {@link Node}s (verbunden mit {@link #disableNode(List)}).
	 * @param node eine Reihung von Nodes
	 */
	public static void enableNode(Node... node) {
		enableNode(Arrays.asList(node));
	}

	/**
	 * Entsperrt die angegebenen {@link Node}s (verbunden mit {@link #disableNode(List)}).
	 * @param nodes liste von Nodes
	 */
	public static void enableNode(List<Node> nodes) {
		// An empty list does nothing. Disabled state is inherited in JavaFX, so this clears only
		// each node's own flag, and a disabled ancestor still keeps the node disabled.
		for (Node n : nodes) {
			n.setDisable(false);
		}
	}

	/**
	 * Sperrt die angegebenen {@link Node}s.
	 *
	 * <br><br>============
	 * <br><b> Aufhebung </b>
	 * <br>============
	 * <br>Gesperrte {@link Node}s können durch Aufruf von {@link #enableNode(List)} entsperrt werden.
	 *
	 * <br><br>=============
	 * <br><b> Allgemeines </b>
	 * <br>=============
	 * <br>
	 * <br>Ein gesperrter {@link Node} reagiert nicht mehr auf Ereignisse.
	 * <br>Mithilfe der Methode {@link #enableNode(List)} kann dieser Zustand wieder aufgehoben werden.
	 * <br>Optisch verdunkelt sich ein gesperrter Node.
	 * @param nodes ein Array von Nodes
	 */
	public static void disableNode(Node... nodes) {
		disableNode(Arrays.asList(nodes));
	}

	/**
	 * Sperrt die angegebenen {@link Node}s.
	 * <br><br>Siehe dazu {@link #disableNode(Node...)}
	 * @param nodes Liste von Nodes
	 */
	public static void disableNode(List<Node> nodes) {
		// Disabling a node also disables its whole subtree. An empty list does nothing.
		for (Node n : nodes) {
			n.setDisable(true);
		}
	}

	/**
	 * Macht die angegebenen {@link Node}s sichtbar.
	 * @param nodes ein Array von Nodes
	 */
	public static void makeVisible(Node... nodes) {
		makeVisible(Arrays.asList(nodes));
	}

	/**
	 * Macht die angegebenen {@link Node}s sichtbar.
	 * @param nodes Liste von Nodes
	 */
	public static void makeVisible(List<Node> nodes) {
		for (Node n : nodes) {
			// Only the visible flag changes, and managed is untouched, so layout treats the nodes
			// as before.
			n.setVisible(true);
		}
	}

	/**
	 * Macht die angegebenen {@link Node}s unsichtbar
	 * <br>(nicht löschen, wie {@link javafx.scene.Scene#setRoot(javafx.scene.Parent)}.
	 * @param nodes ein Array von Nodes
	 */
	public static void makeInvisible(Node... nodes) {
		makeInvisible(Arrays.asList(nodes));
	}

	/**
	 * Macht die angegebenen {@link Node}s unsichtbar
	 * <br>(nicht löschen, wie {@link javafx.scene.Scene#setRoot(javafx.scene.Parent)}.
	 * @param nodes Liste von Nodes
	 */
	public static void makeInvisible(List<Node> nodes) {
		for (Node n : nodes) {
			// Invisible nodes stay in the scene graph and, while still managed, keep their layout
			// space.
			n.setVisible(false);
		}
	}

	/**
	 * Setzt für alle übergebenen {@link Node}s die Opazität auf den übergebenen Wert.
	 * @param opacity die Opazität
	 * @param nodes ein Array von Nodes
	 */
	public static void setNodeOpacity(double opacity, Node... nodes) {
		setNodeOpacity(opacity, Arrays.asList(nodes));
	}

	/**
	 * Setzt für alle übergebenen {@link Node}s die Opazität auf den übergebenen Wert.
	 * @param opacity Zahl zwischen 0 (transparent) und 1 (voll opak)
	 * @param nodes Reihung von Nodes
	 */
	public static void setNodeOpacity(double opacity, List<Node> nodes) {
		for (Node n : nodes) {
			// The value is passed on unchanged, with no range check here.
			n.setOpacity(opacity);
		}
	}

	/**
	 * Liefert die Bounds von n in relativ zu parent.
	 * @param n eine Node
	 * @param parent die Parent-Node, relativ zu der die Produktion passieren soll.
	 * @return die bestimmten Bounds.
	 */
	public static Bounds getNodeBoundsInParent(Node n, Parent parent) {
		// The bounds of n in its own parent p are carried through the transforms of p and its
		// ancestors into parent. For example, n at minX 10 inside p, and p laid out at x 100 inside
		// parent, gives minX 110. The bounds of the ancestors themselves are not used: they grow
		// with any translated child, such as a dragged sibling of n.
		Parent p = n.getParent();
		Bounds b = n.getBoundsInParent();
		if (p == parent || p == null)
			return b;
		else
			return parent.sceneToLocal(p.localToScene(b));
	}

	/**
	 * Gibt die erste {@link Button}-Instanz zurück, die unterhalb des übergebenen Nodes gefunden wurde.
	 * @param n die Node, von der die Such begonnen werden soll
	 * @return die erste gefundene Button'Instanz' oder <i>null</i>, wenn keine vorhanden ist
	 */
	public static Button findFirstButton(Node n) {
		// The search is depth-first and pre-order: the node itself is checked first, then children
		// in list order, and the first match wins. The children of a Button are not searched. A
		// node that is neither a Button nor a Parent yields null.
		if (n instanceof Button) {
			return (Button) n;
		} else if (n instanceof Parent) {
			for (Node n2 : ((Parent) n).getChildrenUnmodifiable()) {
				Button b = findFirstButton(n2);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/**
	 * Macht den Node <i>node</i> verschiebbar.
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 * @param dragListener ein (optional) {@link DragListener}
	 */
	private static void makeDragable(Node moveNode, final Node node, final DragListener dragListener, DragType dragType) {
		// These are set, not added, handlers. Any existing press, drag or release handler on
		// moveNode is replaced, and a second call on the same moveNode replaces the earlier
		// binding, including its drag type.
		moveNode.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent t) {
				dragging = true;
				// toFront reorders the node within its own parent only, so it is drawn above its
				// siblings while it moves.
				node.toFront();
				// The cursor is saved before it is changed, so release can restore whatever the
				// node showed before the drag.
				oldCursor = moveNode.getCursor();

				switch (dragType) {
				case BOTH:
					moveNode.setCursor(Cursor.MOVE);
					doX = true;
					doY = true;
					break;
				case HORIZONTAL:
					moveNode.setCursor(Cursor.H_RESIZE);
					doX = true;
					doY = false;
					break;
				case VERTICAL:
					moveNode.setCursor(Cursor.V_RESIZE);
					doX = false;
					doY = true;
					break;
				// This branch cannot be reached with the three constants. A new constant would
				// leave doX and doY as the previous press set them.
				default: break;	
				}

				// Only the enabled axes record a start. The other axis keeps values from an
				// earlier drag, but they are never read while its flag is false.
				if (doX) {
					startDragX = node.getTranslateX();
					dragAnchorX = t.getSceneX();
				}

				if (doY) {
					startDragY = node.getTranslateY();
					dragAnchorY = t.getSceneY();
				}

				// startDrag runs after the anchors are recorded, doDrag after the translate is
				// applied, and stopDrag after the cursor is restored.
				if (dragListener != null)
					dragListener.startDrag(node);
			}
		});

		moveNode.setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent t) {
				if (dragging) {
					// The new translate is the translate at press time plus the distance moved in
					// scene coordinates since the press. For example, translateX 20, a press at
					// sceneX 100 and a drag to sceneX 130 give 20 + 130 - 100 = 50. Scene
					// coordinates keep the offset stable while the dragged node itself moves.
					if (doX)
						node.setTranslateX(startDragX + t.getSceneX() - dragAnchorX);
	
					if (doY)
						node.setTranslateY(startDragY + t.getSceneY() - dragAnchorY);
	
					if (dragListener != null)
						dragListener.doDrag(node);
				}
			}
		});

		moveNode.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent t) {
				// A release with no matching press through these handlers leaves the cursor and
				// listener untouched. The flag is cleared in either case.
				if (dragging) {
					moveNode.setCursor(oldCursor);
	
					if (dragListener != null)
						dragListener.stopDrag(node);
				}
				dragging = false;
			}
		});
	}

	/**
	 * Macht einen {@link Node} verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 * @param dragListener ein (optional) {@link DragListener}s
	 */
	public static void makeDragable(Node moveNode, final Node node, final DragListener dragListener) {
		makeDragable(moveNode, node, dragListener, DragType.BOTH);
	}

	/**
	 * Macht einen {@link Node} verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param node der zu verschiebende Node (wird durch Drag direkt verschoben)
	 * @param dragListener ein (optional) {@link DragListener}s
	 */
	public static void makeDragable(Node node, final DragListener dragListener) {
		// Here the pressed node and the moved node are the same, so the node is dragged by itself.
		makeDragable(node, node, dragListener);
	}

	/**
	 * Macht einen {@link Node} verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 */
	public static void makeDragable(Node moveNode, final Node node) {
		makeDragable(moveNode, node, null);
	}

	/**
	 * Macht einen {@link Node} verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param node der zu verschiebende Node (wird durch Drag direkt verschoben)
	 */
	public static void makeDragable(Node node) {
		makeDragable(node, node, null);
	}

	/**
	 * Macht einen {@link Node} horizontal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 * @param dragListener ein (optional) {@link DragListener}s
	 */
	public static void makeDragableX(Node moveNode, final Node node, final DragListener dragListener) {
		makeDragable(moveNode, node, dragListener, DragType.HORIZONTAL);
	}

	/**
	 * Macht einen {@link Node} horizontal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param node der zu verschiebende Node (wird durch Drag direkt verschoben)
	 * @param dragListener ein (optional) {@link DragListener}s
	 */
	public static void makeDragableX(Node node, final DragListener dragListener) {
		makeDragableX(node, node, dragListener);
	}

	/**
	 * Macht einen {@link Node} horizontal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 */
	public static void makeDragableX(Node moveNode, final Node node) {
		makeDragableX(moveNode, node, null);
	}

	/**
	 * Macht einen {@link Node} horizontal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param node der zu verschiebende Node (wird durch Drag direkt verschoben)
	 */
	public static void makeDragableX(Node node) {
		makeDragableX(node, node, null);
	}

	/**
	 * Macht einen {@link Node} vertikal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 * @param dragListener ein (optional) {@link DragListener}s
	 */
	public static void makeDragableY(Node moveNode, final Node node, final DragListener dragListener) {
		makeDragable(moveNode, node, dragListener, DragType.VERTICAL);
	}

	/**
	 * Macht einen {@link Node} vertikal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param node der zu verschiebende Node (wird durch Drag direkt verschoben)
	 * @param dragListener ein (optional) {@link DragListener}s
	 */
	public static void makeDragableY(Node node, final DragListener dragListener) {
		makeDragableY(node, node, dragListener);
	}

	/**
	 * Macht einen {@link Node} vertikal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param moveNode der Node, mit dem die Node verschoben wird
	 * @param node der zu verschiebende Node
	 */
	public static void makeDragableY(Node moveNode, final Node node) {
		makeDragableY(moveNode, node, null);
	}

	/**
	 * Macht einen {@link Node} vertikal verschiebbar (indem ihm ein MouseHandler hinzugefügt wird).
	 * @param node der zu verschiebende Node (wird durch Drag direkt verschoben)
	 */
	public static void makeDragableY(Node node) {
		makeDragableY(node, node, null);
	}

	/**
	 * Entfernt alle {@link EventHandler}s, die zum Verschieben bestimmt waren.
	 * @param moveNode der {@link Node}, von dem die Handler entfernt werden sollen.
	 */
	public static void makeNotDragable(Node moveNode) {
		// This clears these three handlers no matter who installed them, so unrelated press, drag
		// or release handlers on moveNode are removed too. The moved node keeps its current
		// translate.
		moveNode.setOnMousePressed(null);
		moveNode.setOnMouseDragged(null);
		moveNode.setOnMouseReleased(null);
	}

	/**
	 * Setzt die beiden Anchors für den übergebenen {@link Node}.
	 * @param node der {@link Node}, dessen Anchoring bestimmt werden soll
	 * @param leftAnchor der linke Anchor
	 * @param topAnchor der obere Anchor
	 */
	public static void setNodeLeftTopAnchor(Node node, int leftAnchor, int topAnchor) {
		// The ints are widened to double and passed on.
		setNodeLeftTopAnchor(node, (double)leftAnchor, (double)topAnchor);
	}

	/**
	 * Setzt die beiden Anchors für den übergebenen {@link Node}.
	 * @param node der {@link Node}, dessen Anchoring bestimmt werden soll
	 * @param leftAnchor der linke Anchor
	 * @param topAnchor der obere Anchor
	 */
	public static void setNodeLeftTopAnchor(Node node, double leftAnchor, double topAnchor) {
		// The anchors only take effect while the node's parent is an AnchorPane. Otherwise they
		// are stored but ignored.
		AnchorPane.setLeftAnchor(node, leftAnchor);
		AnchorPane.setTopAnchor(node, topAnchor);
	}

	/**
	 * Erzeugt eine Einblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param enable logische Markierung, ob die Nodes nach Einblendung entsperrt werden sollen (True = Entsperrung, False = keine Entsperrung)
	 * @param requestFocus logische Markierung, ob der erste Node nach Einblendung den Fokus erhalten soll
	 * @param finishedHandlers eine Liste {@link EventHandler}n die ausgeführt werden sollen, nachdem die Animation beendet ist.
	 * @param nodes die {@link Node}s, die eingeblendet werden sollen.
	 */
	public static void appearNodes(double millis, boolean enable, boolean requestFocus, List<EventHandler<ActionEvent>> finishedHandlers, final Node... nodes) {
		AppeareTransition a = new AppeareTransition(millis, nodes);
		// The capacity is exact: the caller's handlers, plus one for enabling, plus one for focus.
		ArrayList<EventHandler<ActionEvent>> evh = new ArrayList<>((finishedHandlers == null ? 0 : finishedHandlers.size()) + (enable ? 1 : 0) + (requestFocus ? 1 : 0));

		if (finishedHandlers != null) {
			evh.addAll(finishedHandlers);
		}

		// Enabling waits until the fade-in has finished, so the nodes keep their disabled state
		// during the animation.
		if (enable) {
			evh.add(new EventHandler<ActionEvent>() {
				@Override
				public void handle(ActionEvent event) {
					enableNode(nodes);
				}
			});			
		}

		// The focus handler is added after the enabling handler, so focus is requested once the
		// nodes are enabled again. A disabled node cannot take focus.
		if (requestFocus) {
			evh.add(new EventHandler<ActionEvent>() {
				@Override
				public void handle(ActionEvent event) {
					// With requestFocus true, at least one node is required, or this fails when
					// the animation finishes.
					nodes[0].requestFocus();
				}
			});						
		}

		playAnimation(a, evh);
	}

	/**
	 * Erzeugt eine Einblendung, um Nodes wieder zu entsperren (durch Aufruf von {@link #enableNode(List)}).
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param enable logische Markierung, ob die Nodes nach Einblendung entsperrt werden sollen (True = Entsperrung, False = keine Entsperrung)
	 * @param finishedEventHandlers eine Liste {@link EventHandler}n die ausgeführt werden sollen, nachdem die Animation beendet ist.
	 * @param nodes die {@link Node}s, die eingeblendet werden sollen.
	 */
	public static void appearNodes(double millis, boolean enable, List<EventHandler<ActionEvent>> finishedEventHandlers, Node... nodes) {
		appearNodes(millis, enable, false, finishedEventHandlers, nodes);
	}

	/**
	 * Erzeugt eine Einblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param finishedHandlers eine Liste {@link EventHandler}n die ausgeführt werden sollen, nachdem die Animation beendet ist.
	 * @param nodes die {@link Node}s, die eingeblendet werden sollen.
	 */
	public static void appearNodes(double millis, List<EventHandler<ActionEvent>> finishedHandlers, Node... nodes) {
		appearNodes(millis, false, false, finishedHandlers, nodes);
	}

	/**
	 * <i>(Weiterleitung an {@link #appearNodes(double, boolean, boolean, List, Node...)})</i>
	 */
	public static void appearNodes(double millis, boolean enable, boolean requestFocus, Node... nodes) {
		appearNodes(millis, enable, requestFocus, null, nodes);
	}

	/**
	 * <i>(Weiterleitung an {@link #appearNodes(double, boolean, boolean, List, Node...)})</i>
	 */
	public static void appearNodes(double millis, boolean enable, Node... nodes) {
		appearNodes(millis, enable, false, null, nodes);
	}

	/**
	 * <i>(Weiterleitung an {@link #appearNodes(double, boolean, boolean, List, Node...)})</i>
	 */
	public static void appearNodes(double millis, Node... nodes) {
		appearNodes(millis, false, false, null, nodes);
	}

	/**
	 * Führt eine {@link AppeareTransition} durch.
	 * <b> <br><br><i>(Weiterleitung an {@link #appearNodes(double, boolean, boolean, List, Node...)})</i> <br><br> </b>
	 * @param node der {@link Node}, der eingeblendet werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param enable logische Markierung, ob die Nodes nach Einblendung entsperrt werden sollen (True = Entsperrung, False = keine Entsperrung)
	 * @param finishedHandlers EventHandler, die ausgeführt werden sollen, nachdem der Effekt beendet ist
	 * 
	 */
	public static void appearNode(Node node, double millis, boolean enable, boolean requestFocus, EventHandler<ActionEvent>... finishedHandlers) {
		// Calling this with no handlers gives an empty list, so no finish handler is installed. An
		// explicit null array fails in Arrays.asList.
		appearNodes(millis, enable, requestFocus, Arrays.asList(finishedHandlers), node);
	}

	/**
	 * Führt eine {@link AppeareTransition} durch.
	 * <b> <br><br><i>(Weiterleitung an {@link #appearNodes(double, boolean, boolean, List, Node...)})</i> <br><br> </b>
	 * @param node der {@link Node}, der eingeblendet werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param enable logische Markierung, ob die Nodes nach Einblendung entsperrt werden sollen (True = Entsperrung, False = keine Entsperrung)
	 * @param finishedHandlers EventHandler, die ausgeführt werden sollen, nachdem der Effekt beendet ist
	 * 
	 */
	public static void appearNode(Node node, double millis, boolean enable, EventHandler<ActionEvent>... finishedHandlers) {
		appearNode(node, millis, enable, false, finishedHandlers);
	}

	/**
	 * Führt eine {@link AppeareTransition} durch.
	 * <b> <br><br><i>(Weiterleitung an {@link #appearNodes(double, boolean, boolean, List, Node...)})</i> <br><br> </b>
	 * @param node der {@link Node}, der eingeblendet werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param finishedHandlers EventHandler, die ausgeführt werden sollen, nachdem der Effekt beendet ist
	 * 
	 */
	public static void appearNode(Node node, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		appearNode(node, millis, false, finishedHandlers);
	}

	/**
	 * Erzeugt eine Ausblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param disable logische Markierung, ob die Nodes gesperrt werden sollen (True = Sperrung, False = keine Sperrung)
	 * @param focusNode Parameter, der auf <i>null</i> gesetzt werden kann oder einen {@link Node} bezeichnet,
	 *   dem der Fokus gegeben werden soll, nachdem die Animation beendet ist.
	 * @param finishedHandlers eine Liste {@link EventHandler}n die ausgeführt werden sollen, nachdem die Animation beendet ist.
	 * @param nodes die {@link Node}s, die ausgeblendet werden sollen.
	 */
	public static void disappearNodes(double millis, boolean disable, final Node focusNode, List<EventHandler<ActionEvent>> finishedHandlers, final Node... nodes) {
		// Unlike appearNodes, where enabling waits for the end, disabling happens at once, before
		// the fade-out starts.
		if (disable) {
			disableNode(nodes);
		}
		DisappearTransition d = new DisappearTransition(millis, nodes);
		// The focus handler runs after all of the caller's handlers. Without a focusNode, the
		// caller's list is passed on as is, and null is accepted because playAnimation checks for
		// it.
		if (focusNode != null) {
			List<EventHandler<ActionEvent>> evh = new ArrayList<>((finishedHandlers == null ? 0 : finishedHandlers.size()) + 1);
			if (finishedHandlers != null) {
				evh.addAll(finishedHandlers);
			}
			evh.add(new EventHandler<ActionEvent>() {

				@Override
				public void handle(ActionEvent event) {
					focusNode.requestFocus();
				}
			});
			playAnimation(d, evh);
		} else {
			playAnimation(d, finishedHandlers);
		}
	}

	/**
	 * Erzeugt eine Ausblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param disable logische Markierung, ob die Nodes gesperrt werden sollen (True = Sperrung, False = keine Sperrung)
	 * @param finishedHandlers eine Liste {@link EventHandler}n die ausgeführt werden sollen, nachdem die Animation beendet ist.
	 * @param nodes die {@link Node}s, die ausgeblendet werden sollen.
	 */
	public static void disappearNodes(double millis, boolean disable, List<EventHandler<ActionEvent>> finishedHandlers, Node... nodes) {
		disappearNodes(millis, disable, null, finishedHandlers, nodes);
	}

	/**
	 * Erzeugt eine Ausblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param focusNode Parameter, der auf <i>null</i> gesetzt werden kann oder einen {@link Node} bezeichnet,
	 *   dem der Fokus gegeben werden soll, nachdem die Animation beendet ist.
	 * @param finishedHandlers eine Liste {@link EventHandler}n die ausgeführt werden sollen, nachdem die Animation beendet ist.
	 * @param nodes die {@link Node}s, die ausgeblendet werden sollen.
	 */
	public static void disappearNodes(double millis, Node focusNode, List<EventHandler<ActionEvent>> finishedHandlers, Node... nodes) {
		disappearNodes(millis, false, focusNode, finishedHandlers, nodes);
	}

	/**
	 * Erzeugt eine Ausblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param disable logische Markierung, ob die Nodes gesperrt werden sollen (True = Sperrung, False = keine Sperrung)
	 * @param nodes die {@link Node}s, die ausgeblendet werden sollen.
	 */
	public static void disappearNodes(double millis, boolean disable, Node... nodes) {
		disappearNodes(millis, disable, null, null, nodes);
	}

	/**
	 * Erzeugt eine Ausblendung.
	 * @param millis die Anzahl der Millisekunden, die die Animation andauern soll.
	 * @param nodes die {@link Node}s, die ausgeblendet werden sollen.
	 */
	public static void disappearNodes(double millis, Node... nodes) {
		disappearNodes(millis, false, null, null, nodes);
	}

	/**
	 * <i>(Weiterleitung an {@link #disappearNodes(double, boolean, Node, List, Node...)})</i>
	 */
	public static void disappearNode(Node node, double millis, boolean disable, Node focusNode, EventHandler<ActionEvent>... finishedHandlers) {
		// Calling this with no handlers gives an empty list. An explicit null array fails in
		// Arrays.asList.
		disappearNodes(millis, disable, focusNode, Arrays.asList(finishedHandlers), node);
	}

	/**
	 * <i>(Weiterleitung an {@link #disappearNodes(double, boolean, Node, List, Node...)})</i>
	 */
	public static void disappearNode(Node node, double millis, boolean disable, EventHandler<ActionEvent>... finishedHandlers) {
		disappearNode(node, millis, disable, null, finishedHandlers);
	}

	/**
	 * <i>(Weiterleitung an {@link #disappearNodes(double, boolean, Node, List, Node...)})</i>
	 */
	public static void disappearNode(Node node, double millis, Node focusNode, EventHandler<ActionEvent>... finishedHandlers) {
		disappearNode(node, millis, false, focusNode, finishedHandlers);
	}

	/**
	 * <i>(Weiterleitung an {@link #disappearNodes(double, boolean, Node, List, Node...)})</i>
	 */
	public static void disappearNode(Node node, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		disappearNode(node, millis, false, null, finishedHandlers);
	}

	/**
	 * Erzeugt eine Einblendung des als <i>window</i> bezeichneten {@link Node}s unter {@link Pane} <i>parent</i>.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link ShowWindowTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param window der Node, der eingebendet werden soll
	 * @param parent {@link Pane}, für das eine gemeinsames Fenster im Vordergrund erscheinen soll.
	 *   Die Größe des Fensters wird beim Hinzufügen der Node an <i>parent</i> dessen Größe angepasst.
	 *   <br><i>(Aus dem Grund: Der Node soll ja nicht einfach hineingesetzt werden.)</i>
	 * @param millis die Millisekunden, die die Animation dauert
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void showWindow(Node window, Pane parent, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		showWindow(window, parent, millis, null, finishedHandlers);
	}

	/**
	 * Erzeugt eine Einblendung des als <i>window</i> bezeichneten {@link Node}s unter {@link Pane} <i>parent</i>.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link ShowWindowTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param window der Node, der eingebendet werden soll
	 * @param parent {@link Pane}, für das eine gemeinsames Fenster im Vordergrund erscheinen soll.
	 *   Die Größe des Fensters wird beim Hinzufügen der Node an <i>parent</i> dessen Größe angepasst.
	 *   <br><i>(Aus dem Grund: Der Node soll ja nicht einfach hineingesetzt werden.)</i>
	 * @param millis die Millisekunden, die die Animation dauert
	 * @param focusNode der {@link Node}, der nach Beendigung der Animation den Fokus zugeschoben werden soll (kann <i>null</i> sein)
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void showWindow(Node window, Pane parent, double millis, final Node focusNode, EventHandler<ActionEvent>... finishedHandlers) {
		ShowWindowTransition swt = new ShowWindowTransition(window, parent, millis);
		if (focusNode != null) {
			// The handler array must not be null here. The focus request runs after the caller's
			// handlers.
			ArrayList<EventHandler<ActionEvent>> eventHandlers = new ArrayList<>(finishedHandlers.length + 1);
			eventHandlers.addAll(Arrays.asList(finishedHandlers));
			eventHandlers.add(new EventHandler<ActionEvent>() {

				@Override
				public void handle(ActionEvent event) {
					focusNode.requestFocus();
				}
			});
			playAnimation(swt, eventHandlers);
		} else {
			playAnimation(swt, finishedHandlers);
		}
	}

	/**
	 * Versteckt das vorher eingeblendete Fenster <i>window</i> unter <i>parent</i> (siehe {@link #showWindow(Node, Pane, double, EventHandler...)}).
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link HideWindowTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param window der Node, der ausgeblendet werden soll
	 * @param parent {@link Pane}, unter dem das Fenster eingeblendet wurde.
	 * @param millis die Millisekunden, die die Animation dauert
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void hideWindow(Node window, Pane parent, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new HideWindowTransition(window, parent, millis), finishedHandlers);
	}


	/**
	 * Erzeugt ein Wachstum des Nodes <i>nd</i> nach unten.
	 * @param nd der {@link Node}, der wachsen soll.
	 * @param millis die Millisekunden, die die Animation dauert
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void growY(Node nd, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new GrowYTransition(nd, millis), finishedHandlers);
	}

	public static void growHeightAndAppear(StackPane stackPane, double prefHeight, double growMillis, double appeareMillis,
			boolean enable, boolean requestFocus, List<EventHandler<ActionEvent>> growFinishedHandlers, List<EventHandler<ActionEvent>> finishedHandlers,
			Node... nodes) {
		// growFinishedHandlers go to the transition itself. finishedHandlers run when the whole
		// combined transition ends.
		playAnimation(new GrowHeightAndAppearTransition(stackPane, prefHeight, growMillis,
				appeareMillis, enable, requestFocus, growFinishedHandlers, nodes), finishedHandlers);
	}

	public static void disappearAndShrinkHeight(StackPane stackPane, double disappearMillis, double shrinkMillis,
			Node focusNode, boolean disable, List<EventHandler<ActionEvent>> disappearFinishedHandlers,
			List<EventHandler<ActionEvent>> finishedHandlers, Node... nodes) {
		// disappearFinishedHandlers go to the transition itself. finishedHandlers run when the
		// whole combined transition ends.
		playAnimation(new DisappearAndShrinkHeightTransition(stackPane, disappearMillis,
				shrinkMillis, focusNode, disable, disappearFinishedHandlers, nodes), finishedHandlers);
	}

	/**
	 * Erzeugt ein Wachsen des übergebenen {@link Control}s.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link GrowHeightTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param control der {@link Control}, das wachsen soll
	 * @param prefHeight der Wert, auf den die Höhe angehoben werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void growHeight(Control control, double prefHeight, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new GrowHeightTransition(control, prefHeight, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Wachsen des übergebenen {@link Region}s.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link GrowHeightTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param region der {@link Region}, das wachsen soll
	 * @param prefHeight der Wert, auf den die Höhe angehoben werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void growHeight(Region region, double prefHeight, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new GrowHeightTransition(region, prefHeight, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Kleinerwerden des übergebenen {@link Control}s.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link ShrinkHeightTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param control der {@link Control}, das kleiner werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void shrinkHeight(Control control, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new ShrinkHeightTransition(control, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Kleinerwerden des übergebenen {@link Region}s.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link ShrinkHeightTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param region der {@link Region}, das kleiner werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void shrinkHeight(Region region, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new ShrinkHeightTransition(region, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Wachsen des übergebenen {@link Control}s in der Breite.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link GrowWidthTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param control der {@link Control}, das wachsen soll
	 * @param prefWidth der Wert, auf den die Breite angehoben werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void growWidth(Control control, double prefWidth, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new GrowWidthTransition(control, prefWidth, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Wachsen des übergebenen {@link Region}s in der Breite.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link GrowWidthTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param region der {@link Region}, das wachsen soll
	 * @param prefWidth der Wert, auf den die Breite angehoben werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void growWidth(Region region, double prefWidth, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new GrowWidthTransition(region, prefWidth, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Kleinerwerden des übergebenen {@link Control}s in der Breite.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link ShrinkWidthTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param control der {@link Control}, das kleiner werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void shrinkWidth(Control control, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new ShrinkWidthTransition(control, millis), finishedHandlers);
	}

	/**
	 * Erzeugt ein Kleinerwerden des übergebenen {@link Region}s in der Breite.
	 * <br>Ein Aufruf dieser Methode entspricht somit einem Aufruf der {@link ShrinkWidthTransition} mit anschließender Verarbeitung,
	 *    aber weitaus weniger kompliziert.
	 * @param region der {@link Region}, das kleiner werden soll
	 * @param millis die Anzahl der Millisekunden, die die Animation benötigt
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	public static void shrinkWidth(Region region, double millis, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(new ShrinkWidthTransition(region, millis), finishedHandlers);
	}

	/**
	 * Hilfsmethode (siehe {@link #playAnimation(Animation, List)}).
	 */
	private static void playAnimation(Animation a, EventHandler<ActionEvent>... finishedHandlers) {
		playAnimation(a, Arrays.asList(finishedHandlers));
	}

	/**
	 * Hilfsmethode, um einen Effekt zu betreiben.
	 * @param a die Animation, die durchgeführt werden soll
	 * @param finishedHandlers eine Liste von {@link EventHandler}n, die ausgeführt werden sollen, wenn die Animation beendet ist.
	 */
	private static void playAnimation(Animation a, final List<EventHandler<ActionEvent>> finishedHandlers) {
		// onFinished is only set when there is at least one handler. With a null or empty list,
		// any onFinished already on the animation stays. Otherwise it is replaced.
		if (finishedHandlers != null && finishedHandlers.size() > 0) {
			a.setOnFinished(new EventHandler<ActionEvent>() {

				@Override
				public void handle(ActionEvent event) {
					// Handlers run in list order with the same event, and an exception stops the
					// remaining ones. The list is referenced, not copied, so changes made before
					// the end are seen.
					for (EventHandler<ActionEvent> evH : finishedHandlers) {
						evH.handle(event);
					}
				}
			});
		}
		a.play();
	}

	/**
	 * Erzeugt ein {@link ContextMenu} mit den übergebenen {@link MenuItem}s und weist dies <i>node</i> zu.
	 * <br>Es wird ein Handler erzeugt, der über {@link Node#setOnMouseClicked(EventHandler) } zugewiesen wird.
	 * @param node die Node, der das Kontextmenü zugewiesen werden soll
	 * @param items die {@link MenuItem}s, die im {@link ContextMenu} auftauchen sollen.
	 */
	public static void setContextMenu(final Node node, MenuItem... items) {
		setContextMenu(node, new ContextMenu(items));		
	}

	/**
	 * Weist <i>node</i> das übergebene {@link ContextMenu} zu.
	 * <br>Es wird ein Handler erzeugt, der über {@link Node#setOnMouseClicked(EventHandler) } zugewiesen wird.
	 * @param node die Node, der das Kontextmenü zugewiesen werden soll
	 * @param contextMenu das {@link ContextMenu}
	 */
	public static void setContextMenu(final Node node, final ContextMenu contextMenu) {
		// This replaces any existing onMouseClicked handler, and calling it again replaces the
		// menu. Only the secondary button opens the menu, at the screen position of the click.
		node.setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent t) {
				if (t.getButton() == MouseButton.SECONDARY) {
					contextMenu.show(node, t.getScreenX(), t.getScreenY());
				}
			}
		});		
	}

	/**
	 * Privater Konstruktor, da die Klasse nur statische Methoden und Felder enthält.
	 */
	private Util() {

	}
}
