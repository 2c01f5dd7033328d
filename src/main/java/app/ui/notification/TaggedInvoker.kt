/*
 * Bundles many small, unrelated closures into one class. The constructor stores an integer
 * selector and two untyped slots, and invoke dispatches on the selector, casting receiver and
 * argument to whatever that branch needs. The meaning of both slots therefore changes with the
 * number. A mismatched pairing only shows up as a ClassCastException when invoke runs. Branches
 * cover descriptor resolution and deserialization helpers, permission-result bookkeeping, drawable
 * decoding, a content-provider account query, annotation rendering and Compose state updates. Any
 * selector outside 0 to 26 falls to the final branch, which clears two MutableState holders.
 */
package app.ui.notification

import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.database.MatrixCursor
import android.graphics.ImageDecoder
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.bumptech.glide.m_2
import com.permissionx.guolindev.request.InvisibleFragment
import com.ui.sso.account.UIAccountManager
import com.ui.sso.api.UiAccountProvider
import com.ui.sso.api.UiAccountProviderError

import actions.Action
import annotated.AnnotatedBase
import app.annotations.Annotations
import attributes.ApiMessages
import app.account.UserAttribute
import builtins.BuiltInClassFactory
import builtins.BuiltInsSettings
import builtins.ClassMemberScope
import builtins.PlatformBuiltIns
import bytes.Buffers
import callbacks.Callback
import checker.BuiltInsCallback
import checker.RefinableConstructor
import checker.TypeRefiner
import content.LoadTarget
import core.ResolutionError
import decode.DrawableDecoder
import decode.HeaderListener
import decode.ImageHeaders
import decode.ImageSource
import decode.RewritingSource
import decode.StreamImageSource
import descriptors.AnnotatedDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassLookup
import descriptors.DeclarationDescriptor
import descriptors.FunctionDescriptor
import descriptors.MissingClasses
import descriptors.Modality
import deserialization.DeserializationComponents
import deserialization.MemberDeserializer
import deserialized.DeserializedClass
import app.device2.DeviceHolder
import events.Event
import impl.ClassDescriptorImpl
import impl.ConstructorDescriptor
import impl.FunctionDescriptorImpl
import impl.TypeAliasConstructor
import lazydescriptors.LazyJavaClass
import lazydescriptors.LazyParameterDescriptor
import lazydescriptors.PackageFragment
import loader.FqNameHolder
import logging.Logs
import metadata.NameResolver
import model.TypeMarker
import names.Name
import platform.BuiltIns
import profiles.AccountMessages
import proto.ProtoMember
import proto.ProtoType
import provider.ContextSupplier
import qualifiers.TypeQualifiers
import reflection.CheckboxConstraint
import reflection.FunctionImpl
import reflection.MemberRenderers
import reflection.RuntimeSignatures
import reflection.TextStyleFactory
import render.EntryRenderer
import resolve.ParameterResolver
import resolve.ResolverComponents
import resolve.ResolverContextOwner
import screens.AlarmNameScreen
import serializers.ArgumentTypeProvider
import serializers.EnumValuesDescriptor
import serializers.EnumValuesSerializer
import sources.SourceParameter
import storage.StorageManager
import types.DeviceDetailComponents
import types.KotlinType
import types.LazyType
import types.SettingsIcons
import types.TitledContent
import typing.ArgumentVariance
import typing.TypeArgument

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Runs one of several closures, picked by [kind], over [receiver] and [argument]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class TaggedInvoker(val kind: Int, val receiver: Any?, val argument: Any?) :
    Lambda<Any?>(0), () -> Any? {

    /**
     * Each branch returns its own value, and branches that only act return Unit, so a caller must
     * know which kind it built before casting the result.
     */
    override fun invoke(): Any? = when (kind) {
        // The first call, while the flag is false, only sets it to true. Every later call while it
        // stays true runs the stored closure instead. Example: with value false, one invoke sets
        // true and returns, and a second invoke calls the closure.
        0 -> Unit.apply {
            val first = this@TaggedInvoker.argument as MutableState<Boolean>
            val second = this@TaggedInvoker.receiver as () -> Any?

            if (!first.value) {
                first.value = true
            } else {
                second()
            }
        }

        // Looks up the built-in class named by the holder's fully qualified name through the
        // module's built-ins and returns that class's default type.
        1 -> ((receiver as DeviceHolder).source as ResolverComponents).module.builtIns.getBuiltInClassByFqName(
            (argument as FqNameHolder).fqName
        ).defaultType

        // The qualifier resolver combines the holder's lazily held default qualifiers with
        // annotations. This branch reads them from a descriptor, while kind 3 receives them
        // directly.
        2 -> {
            val annotations = (argument as AnnotatedDescriptor).annotations
            ((receiver as DeviceHolder).source as ResolverComponents).qualifierResolver.resolve(
                (receiver.lookup as Lazy<*>).value as TypeQualifiers,
                annotations
            )
        }

        // Same resolution as kind 2, but the annotations arrive as the argument itself, so no
        // descriptor is needed.
        3 -> ((receiver as DeviceHolder).source as ResolverComponents).qualifierResolver.resolve(
            (receiver.lookup as Lazy<*>).value as TypeQualifiers,
            argument as Annotations
        )

        // Binds the source parameter to the owner's resolver context in a lazy parameter
        // descriptor.
        4 -> LazyParameterDescriptor(
            (receiver as ResolverContextOwner).context,
            argument as SourceParameter
        )

        5 -> {
            val finder = ((receiver as DeviceHolder).source as ResolverComponents).primaryFinder
            val packageFqName = (argument as PackageFragment).packageDescriptor.fqName
            null
        }

        // Forwards the event to the callback and discards its result, so this closure always
        // yields Unit.
        6 -> {
            (receiver as Callback).invoke(argument as Event)
            Unit
        }

        7 -> {
            (receiver as m_2).g(argument as LoadTarget)
            Unit
        }

        8 -> {
            // Builds a serial descriptor sized up front to values.size, then adds one element per
            // value in iteration order, each added as not optional. Example: three values create a
            // descriptor for three elements, which then receives three names.
            val values = (receiver as EnumValuesSerializer).values
            val serialName = argument as String
            val descriptor: PluginGeneratedSerialDescriptor = EnumValuesDescriptor(serialName, values.size).apply {
                for (value in values) this.addElement(
                    value.name, false
                )
            }
            descriptor
        }

        // Like kind 6, but forwards an action instead of an event.
        9 -> {
            (receiver as Callback).invoke(argument as Action)
            Unit
        }

        10 -> {
            val grantResults = argument as Map<String, Boolean>
            val fragment = receiver as InvisibleFragment
            if (fragment.e()) {
                // Granted permissions are rebuilt from this result alone, while both denied sets
                // keep entries from earlier requests unless a result below moves them.
                fragment.pb.grantedPermissions.clear()
                val deniedList1 = mutableListOf<String>()
                val deniedList2 = mutableListOf<String>()
                // A granted permission leaves both denied sets. A refusal whose rationale can
                // still be shown counts as plain denied. Any other refusal counts as permanently
                // denied and is removed from the plain denied set.
                for ((permission, grantResult) in grantResults) {
                    if (grantResult) {
                        fragment.pb.grantedPermissions.add(permission)
                        fragment.pb.deniedPermissions.remove(permission)
                        fragment.pb.permanentDeniedPermissions.remove(permission)
                    } else {
                        if (fragment.shouldShowRequestPermissionRationale(
                                permission
                            )
                        ) {
                            deniedList1.add(permission)
                            fragment.pb.deniedPermissions.add(permission)
                        } else {
                            deniedList2.add(permission)
                            fragment.pb.permanentDeniedPermissions.add(permission)
                            fragment.pb.deniedPermissions.remove(permission)
                        }
                    }
                }
                // A second pass rechecks every denied and permanently denied permission against
                // the context, and moves any that now holds into the granted set. The loop walks a
                // copy, so removing from deniedPermissions does not disturb the iteration.
                with(ArrayList<String>()) {
                    addAll(fragment.pb.deniedPermissions)
                    addAll(fragment.pb.permanentDeniedPermissions)
                    iterator().forEach {
                        if (AlarmNameScreen.hasPermission(
                                fragment.requireContext(), it
                            )
                        ) {
                            fragment.pb.deniedPermissions.remove(it)
                            fragment.pb.grantedPermissions.add(it)
                        }
                    }
                }
                if (fragment.pb.grantedPermissions.size == fragment.pb.requestedPermissions.size) {
                    fragment.task.proceed()
                } else {
                    fragment.task.proceed()
                }
            }
            Unit
        }

        11 -> {
            // Loads annotations for the proto type through the deserializer context's components.
            // The context's name resolver is handed along for names the proto refers to.
            val context = (receiver as MemberDeserializer).context
            (context.components as DeserializationComponents).annotationLoader.loadFromProto(
                argument as ProtoType,
                context.nameResolver as NameResolver
            )
        }

        // Only builds a log line naming the network and its new capabilities; nothing else is
        // changed.
        12 -> "onCapabilitiesChanged - ${receiver as Network} - ${argument as NetworkCapabilities}"

        13 -> {
            val owner = receiver as DeserializedClass
            val annotationLoader = (owner.context.components as DeserializationComponents).annotationLoader
            // Loads the member's annotations within the owner's container and copies them into a
            // list.
            annotationLoader.loadFromContainer(owner.container, argument as ProtoMember).toList()
        }

        14 -> {
            // Runs the lazy type's stored computation directly and returns the result as a
            // KotlinType. A result of any other type throws ClassCastException.
            val type = ((argument as LazyType).computation as () -> Any?).invoke() as TypeMarker
            receiver as TypeRefiner
            type as KotlinType
        }

        15 -> {
            // Refines every supertype with the given refiner. A null supertype list yields an
            // empty list instead of failing.
            val value = ((receiver as RefinableConstructor).supertypes as Lazy<*>).value as List<SettingsIcons>?
            (value ?: listOf()).map {
                it.refine(argument as TypeRefiner)
            }
        }

        16 -> {
            val decoderRef = kotlin.jvm.internal.G_2()
            val decoder = receiver as DrawableDecoder
            var source: ImageSource = decoder.source
            // When wrapping is on, the first bytes of the buffer are compared with two known
            // header signatures. Only a match replaces the source with a stream source whose
            // buffer passes through RewritingSource.
            if (decoder.wrapSource) {
                val buffer = source.openBuffer()
                if (buffer.rangeEquals(0L, ImageHeaders.PRIMARY_SIGNATURE) ||
                    buffer.rangeEquals(0L, ImageHeaders.SECONDARY_SIGNATURE)
                ) {
                    val wrapped = Buffers.buffer(RewritingSource(source.openBuffer()))
                    val supplier = ContextSupplier(decoder.options.context, 1)
                    source = StreamImageSource(wrapped, supplier, null)
                }
            }
            // The finally block runs whether decoding succeeds or throws. It closes whatever
            // ImageDecoder was stored in the reference handed to HeaderListener, then closes the
            // current source.
            try {
                val imageSource = decoder.createImageSource(source)
                ImageDecoder.decodeDrawable(
                    imageSource,
                    HeaderListener(decoderRef, decoder, argument as kotlin.jvm.internal.C_2)
                )
            } finally {
                (decoderRef.a as ImageDecoder?)?.close()
                source.close()
            }
        }

        17 -> {
            val function = receiver as FunctionImpl
            val container = function.container
            val name = argument as String
            val signature = function.signature
            // The name "<init>" selects constructors; any other name selects functions with that
            // identifier.
            val members: Iterable<*> = if (name == "<init>") {
                container.getConstructorDescriptors().toList()
            } else {
                container.getFunctions(Name.identifier(name))
            }
            // A candidate is kept only when its mapped JVM signature string equals the stored
            // signature exactly.
            val matching = members.filter {
                RuntimeSignatures.mapSignature(it as FunctionDescriptor).asString() == signature
            }
            // Zero matches and several matches both throw. The message lists every candidate, one
            // per line, or says no members were found. Example: a name with no functions gives an
            // empty candidate list and the message ends with " no members found".
            if (matching.size != 1) {
                val allMembers = members.joinToString("\n", transform = MemberRenderers.DESCRIPTION)
                throw ResolutionError(
                    "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (allMembers.isEmpty()) " no members found" else "\n$allMembers"),
                    2
                )
            }
            // After the size check exactly one match remains, so single cannot throw here.
            matching.single() as FunctionDescriptor
        }

        18 -> {
            val owner = argument as CheckboxConstraint
            val arguments = owner.type.arguments
            // A type without arguments returns an empty list and never creates the lazy argument
            // types.
            if (arguments.isEmpty()) {
                emptyList<TypeArgument>()
            } else {
                // PUBLICATION mode lets several threads compute the value concurrently, and the
                // first stored result is the one every caller sees.
                val argumentTypes = lazy(LazyThreadSafetyMode.PUBLICATION, TextStyleFactory(owner, 0))
                arguments.mapIndexed { index, projection ->
                    if (projection.isStarProjection()) {
                        TypeArgument.STAR
                    } else {
                        val type = CheckboxConstraint(
                            projection.type,
                            if ((receiver as (() -> Any?)?) != null) {
                                ArgumentTypeProvider(owner, index, argumentTypes)
                            } else {
                                null
                            }
                        )
                        // The three projection kinds map one-to-one onto the matching variance.
                        when (projection.projectionKind) {
                            TitledContent.INVARIANT -> TypeArgument(ArgumentVariance.INVARIANT, type)
                            TitledContent.IN_VARIANCE -> TypeArgument(ArgumentVariance.IN, type)
                            TitledContent.OUT_VARIANCE -> TypeArgument(ArgumentVariance.OUT, type)
                        }
                    }
                }
            }
        }

        19 -> {
            (receiver as Context).unregisterReceiver(argument as BroadcastReceiver)
            Logs.log(ApiMessages.RECEIVER_UNREGISTERED)
            Unit
        }

        20 -> {
            val queryUriMatcher = (receiver as UiAccountProvider).queryUriMatcher
            // Only match code 0 is accepted. Any other code, including UriMatcher.NO_MATCH, throws
            // IllegalState naming the URI.
            if (queryUriMatcher.match(argument as Uri) != 0) {
                throw UiAccountProviderError.IllegalState("unknown query uri: $argument", null)
            }
            // The columns are the ids of four user attributes, and each row added below fills them
            // in the same order.
            val cursor = MatrixCursor(
                arrayOf(
                    UserAttribute.UUID.getId(),
                    UserAttribute.USERNAME.getId(),
                    UserAttribute.EMAIL.getId(),
                    UserAttribute.AVATAR.getId()
                )
            )
            val store = receiver.accountManager
            // The readiness check, the access check and the account read all run while holding the
            // store's lock. Rows are added to the cursor only after the lock is released.
            val uiAccounts = synchronized(store) {
                store.checkReady()
                store.checkAccess()
                val androidAccounts = (store.accountManager as AccountManager)
                    .getAccountsByType(store.accountType as String)
                // The method reference only fixes the list's element type; nothing is converted
                // here.
                val result = accountListFor(store::toUiAccount)
                for (androidAccount in androidAccounts) {
                    // An account in an illegal state is logged and skipped, and the remaining
                    // accounts are still returned.
                    val uiAccount = try {
                        store.toUiAccount(androidAccount)
                    } catch (state: UIAccountManager.Error.IllegalAccountState) {
                        Logs.logError(AccountMessages.ILLEGAL_STATE, state)
                        null
                    }
                    if (uiAccount != null) {
                        result.add(uiAccount)
                    }
                }
                result
            }
            for (uiAccount in uiAccounts) {
                cursor.addRow(
                    listOf(
                        uiAccount.uuid.toString(),
                        uiAccount.username,
                        uiAccount.email,
                        uiAccount.avatar
                    )
                )
            }
            cursor
        }

        // Renders an annotation-like string: '@', the class's canonical name, then the map entries
        // separated by commas inside parentheses. Example: a class named a.B with an empty map
        // renders as "@a.B()". A null canonical name is appended as "null".
        21 -> with(StringBuilder()) {
            append('@')
            append((receiver as Class<*>).canonicalName)
            (argument as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = EntryRenderer)
            toString()
        }

        22 -> {
            val factory = receiver as BuiltInClassFactory
            val module = factory.module
            val storageManager = argument as StorageManager
            // Builds an abstract interface descriptor in a container made for the module, with
            // supertypes derived from the module's Any type.
            ClassDescriptorImpl(
                factory.containerFactory.invoke(module) as DeclarationDescriptor,
                BuiltInClassFactory.CLASS_NAME,
                Modality.ABSTRACT,
                ClassKind.INTERFACE,
                com.bumptech.glide.e.y(module.builtIns.anyType()) as Collection<KotlinType>,
                storageManager
            ).apply {
                // Initialization happens after construction because the member scope needs the
                // descriptor itself. The set passed is empty and the last argument is null.
                initialize(
                    ClassMemberScope(
                        storageManager,
                        this
                    ), emptySet(), null
                )
            }
        }

        23 -> {
            val builtIns: BuiltIns = receiver as PlatformBuiltIns
            val builtInsModule = builtIns.builtInsModule
            val callback = BuiltInsCallback(builtIns, 13)
            // Pairs the platform built-ins' module with the given storage manager and a callback
            // bound to the same built-ins.
            BuiltInsSettings(builtInsModule, argument as StorageManager, callback)
        }

        24 -> {
            val settings = receiver as BuiltInsSettings
            val module = settings.configuration().module
            val classId = BuiltInClassFactory.CLASS_ID
            // Resolves the fixed class id in the module configured by the settings and returns its
            // default type. MissingClasses, built from the storage manager and the same module, is
            // passed along.
            ClassLookup.resolveClass(
                module,
                classId,
                MissingClasses(argument as StorageManager, settings.configuration().module)
            ).defaultType
        }

        25 -> {
            val descriptor = receiver as LazyJavaClass
            val context = descriptor.context
            val components = context.source as ResolverComponents
            // Copies every component field one by one into a new ResolverComponents. The argument
            // order must match the constructor's parameter order, because several fields may share
            // a type and a swap would still compile.
            val copiedComponents = ResolverComponents(
                components.storageManager,
                components.primaryFinder,
                components.secondaryFinder,
                components.descriptorResolver,
                components.primaryCache,
                components.primaryReporter,
                components.secondaryCache,
                components.resolverCache,
                components.secondaryReporter,
                components.initializer,
                components.elementFactory,
                components.settingsTextFieldContent,
                components.tracker,
                components.module,
                components.types,
                components.qualifierResolver,
                components.annotationResolver,
                components.enhancement,
                components.classesTracker,
                components.typeChecker,
                components.typeSettings,
                components.secondaryElementFactory
            )
            // The new holder keeps the original parameter resolver and lazy default qualifiers, so
            // only the components object differs from the source context.
            val copiedContext = DeviceHolder(
                copiedComponents,
                context.parameterResolver as ParameterResolver,
                context.defaults as Lazy<TypeQualifiers?>
            )
            val containingDeclaration = descriptor.containingDeclaration
            // The copy keeps the original class's container and source class but takes the given
            // class descriptor as its last argument.
            LazyJavaClass(copiedContext, containingDeclaration, descriptor.sourceClass, argument as ClassDescriptor)
        }

        26 -> {
            val aliasConstructor = receiver as TypeAliasConstructor
            val storageManager = aliasConstructor.storageManager
            val underlying = argument as ConstructorDescriptor
            val annotations = (underlying as AnnotatedBase).annotations
            val underlyingConstructorDescriptor = argument as FunctionDescriptorImpl
            val constructorKind = underlyingConstructorDescriptor.kind
            val typeAliasDescriptor = aliasConstructor.typeAlias
            val source = typeAliasDescriptor.source
            // The new alias constructor takes the alias, the underlying constructor's annotations
            // and kind, and the current alias constructor as arguments.
            val created = TypeAliasConstructor(
                storageManager,
                aliasConstructor.typeAlias,
                underlying,
                aliasConstructor,
                annotations,
                constructorKind,
                source
            )
            // No substitutor exists when the alias expands to no class. In that case the whole
            // branch returns null and created is discarded.
            val substitutor = if (typeAliasDescriptor.classDescriptor == null) {
                null
            } else {
                DeviceDetailComponents.create(typeAliasDescriptor.expandedType)
            }
            if (substitutor == null) {
                null
            } else {
                // Dispatch and context receivers of the underlying constructor are each
                // substituted with the substitutor built from the alias's expanded type.
                val dispatchReceiver = underlyingConstructorDescriptor.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceivers = underlyingConstructorDescriptor.contextReceiverParameters.map {
                    it.substitute(substitutor)
                }
                // The current alias constructor's returnType must be non-null, because the !!
                // throws NullPointerException otherwise.
                created.initialize(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAliasDescriptor.declaredTypeParameters,
                    aliasConstructor.typeParameters,
                    aliasConstructor.returnType!!,
                    Modality.FINAL,
                    typeAliasDescriptor.visibility
                )
                created
            }
        }

        else -> {
            (argument as MutableState<Any?>).value = null
            (receiver as MutableState<Any?>).value = null
            // Any kind not matched above clears both state holders, the argument's first and the
            // receiver's second.
            Unit
        }
    }

    /**
     * Takes the argument before the receiver and ignores the flag, forwarding both to the primary
     * constructor in its own order.
     */
    constructor(kind: Int, argument: Any?, flag: Boolean, receiver: Any?) : this(kind, receiver, argument)

    /** Creates an empty list typed by the non-null result of [convert]. */
    private fun <A, T : Any> accountListFor(convert: (A) -> T?): ArrayList<T> = ArrayList()
}
