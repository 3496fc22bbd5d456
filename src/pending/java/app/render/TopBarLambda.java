/*
 * Two composable bodies that share width and content. The default variant reads labelStyle from
 * LocalTheme.values, remembers a variant-0 TopBarLambda with the same width and content, and
 * passes both to TextComponents.provideTextStyle. Variant 0 emits a row layout node. It builds a
 * padded modifier and a start-arranged, vertically centered measure policy, starts or reuses the
 * node, and sets its measure policy, locals, key hash and modifier. Then it invokes content inside
 * the node with RowContentScope.
 */
package app.render;

import composition.ComposerUpdater;
import composition.CompositionLocalScope;

import core.Unit;

import functions.Function2;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;
import lambdas.ComposeNodeFactory;

import layout.Arrangement;
import layout.MaterialTheme;
import layout.RowContentScope;
import layout.RowMeasurePolicy;
import layout.RowPolicies;

import app.ui.theme.LocalTheme;
import material.TextComponents;
import app.ui.theme.Values;

import modifiers.Alignments;
import modifiers.FillModifier;
import modifiers.Modifier2;
import modifiers.ModifierMaterializer;

import nodes.ComposeNodeSetters;
import nodes.NodeConstructor;
import nodes.NodeDescriptor;

import text.TextStyle;

public final class TopBarLambda implements Function2 {

    public final int variant;
    public final float width;
    public final ComposableLambda content;

    public TopBarLambda(float width, ComposableLambda content, int variant) {
        this.variant = variant;
        this.width = width;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                CompositionLocalScope composer = (CompositionLocalScope) p1;
                int changed = ((Number) p2).intValue();

                // Only bits 0 and 1 of changed matter, so a skip is offered when bit 1 is set and
                // bit 0 is clear. width and content are not compared here.
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                Modifier2 topBarModifier = MaterialTheme.padded(
                        FillModifier.INSTANCE,
                        0.0f,
                        width,
                        1
                );

                RowMeasurePolicy redableRowPolicy = RowPolicies.measurePolicy(
                        Arrangement.start,
                        Alignments.centerVertically,
                        composer,
                        54
                );

                // leftRowPadding holds the composer's compound key hash folded to an int by
                // Long.hashCode; it reaches the node through setKeyHash below.
                int leftRowPadding = Long.hashCode(composer.compoundKeyHash);
                ComposeNodeFactory locals = composer.currentLocalMap();

                // The locals snapshot and the materialized modifier are taken before the node
                // starts, then applied to it by the setters.
                Modifier2 rowHeightModifer = ModifierMaterializer.materialize(
                        topBarModifier,
                        composer
                );

                NodeDescriptor.Companion.getClass();

                NodeConstructor componentNodeFactory2 = ComposeNodeSetters.factory;

                // Emits the row node, creating it while inserting and reusing it otherwise.
                composer.startReusableNode();

                // composer.inserting decides between building a new node with
                // ComposeNodeSetters.factory and taking the existing one.
                if (composer.inserting) {
                    composer.createNode(componentNodeFactory2);
                } else {
                    composer.useNode();
                }

                ComposerUpdater.set(
                        redableRowPolicy,
                        ComposeNodeSetters.setMeasurePolicy,
                        composer
                );

                ComposerUpdater.set(
                        locals,
                        ComposeNodeSetters.setLocals,
                        composer
                );

                ComposerUpdater.setCompoundHash(
                        composer,
                        leftRowPadding,
                        ComposeNodeSetters.setKeyHash
                );

                // verify runs after the key hash is set and before the modifier.
                ComposerUpdater.verify(
                        composer,
                        ComposeNodeSetters.verifyNode
                );

                ComposerUpdater.set(
                        rowHeightModifer,
                        ComposeNodeSetters.setModifier,
                        composer
                );

                RowContentScope rowContent = RowContentScope.INSTANCE;
                // content runs before endNode(true), so whatever it emits lands inside this row
                // node.
                content.invoke(rowContent, composer, 6);
                composer.endNode(true);

                return Unit.INSTANCE;
            }

            default: {
                CompositionLocalScope composer = (CompositionLocalScope) p1;
                int changed = ((Number) p2).intValue();

                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                // The theme values are consumed from LocalTheme on each execution, and labelStyle
                // becomes the text style provided around the wrapped row.
                TextStyle typography = ((Values) composer.consume(LocalTheme.values)).typography.labelStyle;

                // The wrapper is variant 0 of this class with the same width and content, so once
                // provideTextStyle invokes it, the row node is emitted.
                ComposableLambda stableContentWrapper = ComposableLambdaFactory.remember(
                        -1496122510,
                        new TopBarLambda(width, content, 0),
                        composer
                );

                TextComponents.provideTextStyle(
                        typography,
                        stableContentWrapper,
                        composer,
                        48
                );

                return Unit.INSTANCE;
            }
        }
    }
}
