/*
 * Registers the encoders for a report model with a registry. One call to registerTypes binds each
 * nested report type and its implementation class to a shared singleton encoder, and removes both
 * classes from the registry's unbound collection. The registrar has no fields of its own, so the
 * single static instance can be handed to any registry that is a MapRegistry.
 */
package app.core;

public final class ModuleRegistrar implements Registrar {
   /**
    * Shared instance, typed as the Registrar interface. The class keeps no state, so every caller
    * can use this one object.
    */
   public static final Registrar instance = new ModuleRegistrar();

   // Each type and its implementation class share one encoder; binding a type drops any earlier unbound entry for it.
   @Override
   public void registerTypes(Registry<?> registry) {
      // Each encoder is read once from its static instance field into a local, so the interface
      // binding and the implementation binding below receive the very same object.
      ReportEncoder reportEncoder = ReportEncoder.instance;
      // The cast is a precondition: a Registry that is not a MapRegistry throws ClassCastException
      // here, before any binding is written, so such a registry is left untouched.
      MapRegistry builder = (MapRegistry)registry;
      // Keys are Class objects, so the abstraction Report and the concrete ReportImpl are separate
      // entries, and both of them map to reportEncoder.
      builder.bindings.put(Report.class, reportEncoder);
      // Putting and then removing within each pair means that once this method finishes, neither
      // class of a pair is still listed as unbound.
      builder.unbound.remove(Report.class);
      builder.bindings.put(ReportImpl.class, reportEncoder);
      builder.unbound.remove(ReportImpl.class);
      // The rest follows the same two-key pattern down the Report.Section tree: Section, its Info
      // and that Info's Detail, then Owner, Platform and Hardware, then Record with its nested
      // Context and State.
      SectionEncoder sectionEncoder = SectionEncoder.instance;
      builder.bindings.put(Report.Section.class, sectionEncoder);
      builder.unbound.remove(Report.Section.class);
      builder.bindings.put(SectionImpl.class, sectionEncoder);
      builder.unbound.remove(SectionImpl.class);
      SectionInfoEncoder sectionInfoEncoder = SectionInfoEncoder.instance;
      builder.bindings.put(Report.Section.Info.class, sectionInfoEncoder);
      builder.unbound.remove(Report.Section.Info.class);
      builder.bindings.put(SectionInfoImpl.class, sectionInfoEncoder);
      builder.unbound.remove(SectionInfoImpl.class);
      InfoDetailEncoder infoDetailEncoder = InfoDetailEncoder.instance;
      builder.bindings.put(Report.Section.Info.Detail.class, infoDetailEncoder);
      builder.unbound.remove(Report.Section.Info.Detail.class);
      builder.bindings.put(InfoDetailImpl.class, infoDetailEncoder);
      builder.unbound.remove(InfoDetailImpl.class);
      OwnerEncoder ownerEncoder = OwnerEncoder.instance;
      builder.bindings.put(Report.Section.Owner.class, ownerEncoder);
      builder.unbound.remove(Report.Section.Owner.class);
      builder.bindings.put(OwnerImpl.class, ownerEncoder);
      builder.unbound.remove(OwnerImpl.class);
      PlatformEncoder platformEncoder = PlatformEncoder.instance;
      builder.bindings.put(Report.Section.Platform.class, platformEncoder);
      builder.unbound.remove(Report.Section.Platform.class);
      builder.bindings.put(PlatformImpl.class, platformEncoder);
      builder.unbound.remove(PlatformImpl.class);
      HardwareEncoder hardwareEncoder = HardwareEncoder.instance;
      builder.bindings.put(Report.Section.Hardware.class, hardwareEncoder);
      builder.unbound.remove(Report.Section.Hardware.class);
      builder.bindings.put(HardwareImpl.class, hardwareEncoder);
      builder.unbound.remove(HardwareImpl.class);
      RecordEncoder recordEncoder = RecordEncoder.instance;
      builder.bindings.put(Report.Section.Record.class, recordEncoder);
      builder.unbound.remove(Report.Section.Record.class);
      builder.bindings.put(RecordImpl.class, recordEncoder);
      builder.unbound.remove(RecordImpl.class);
      RecordContextEncoder recordContextEncoder = RecordContextEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.class, recordContextEncoder);
      builder.unbound.remove(Report.Section.Record.Context.class);
      builder.bindings.put(RecordContextImpl.class, recordContextEncoder);
      builder.unbound.remove(RecordContextImpl.class);
      ContextStateEncoder contextStateEncoder = ContextStateEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.State.class, contextStateEncoder);
      builder.unbound.remove(Report.Section.Record.Context.State.class);
      builder.bindings.put(ContextStateImpl.class, contextStateEncoder);
      builder.unbound.remove(ContextStateImpl.class);
      // State has four nested types here (Track, Failure, Trigger, Module). Track has its own
      // nested Step, which is bound next even though it sits two levels below State.
      TrackEncoder trackEncoder = TrackEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.State.Track.class, trackEncoder);
      builder.unbound.remove(Report.Section.Record.Context.State.Track.class);
      builder.bindings.put(TrackImpl.class, trackEncoder);
      builder.unbound.remove(TrackImpl.class);
      StepEncoder stepEncoder = StepEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.State.Track.Step.class, stepEncoder);
      builder.unbound.remove(Report.Section.Record.Context.State.Track.Step.class);
      builder.bindings.put(StepImpl.class, stepEncoder);
      builder.unbound.remove(StepImpl.class);
      FailureEncoder failureEncoder = FailureEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.State.Failure.class, failureEncoder);
      builder.unbound.remove(Report.Section.Record.Context.State.Failure.class);
      builder.bindings.put(FailureImpl.class, failureEncoder);
      builder.unbound.remove(FailureImpl.class);
      TriggerEncoder triggerEncoder = TriggerEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.State.Trigger.class, triggerEncoder);
      builder.unbound.remove(Report.Section.Record.Context.State.Trigger.class);
      builder.bindings.put(TriggerImpl.class, triggerEncoder);
      builder.unbound.remove(TriggerImpl.class);
      ModuleEncoder moduleEncoder = ModuleEncoder.instance;
      builder.bindings.put(Report.Section.Record.Context.State.Module.class, moduleEncoder);
      builder.unbound.remove(Report.Section.Record.Context.State.Module.class);
      builder.bindings.put(ModuleImpl.class, moduleEncoder);
      builder.unbound.remove(ModuleImpl.class);
      // Property sits directly under Report, not under Section, yet it is registered among the
      // Record entries. Every key in this method is a distinct class written independently, so
      // this position does not change the result.
      PropertyEncoder propertyEncoder = PropertyEncoder.instance;
      builder.bindings.put(Report.Property.class, propertyEncoder);
      builder.unbound.remove(Report.Property.class);
      builder.bindings.put(PropertyImpl.class, propertyEncoder);
      builder.unbound.remove(PropertyImpl.class);
      // Environment and Note belong to the Record branch again, after the Property entry.
      EnvironmentEncoder environmentEncoder = EnvironmentEncoder.instance;
      builder.bindings.put(Report.Section.Record.Environment.class, environmentEncoder);
      builder.unbound.remove(Report.Section.Record.Environment.class);
      builder.bindings.put(EnvironmentImpl.class, environmentEncoder);
      builder.unbound.remove(EnvironmentImpl.class);
      NoteEncoder noteEncoder = NoteEncoder.instance;
      builder.bindings.put(Report.Section.Record.Note.class, noteEncoder);
      builder.unbound.remove(Report.Section.Record.Note.class);
      builder.bindings.put(NoteImpl.class, noteEncoder);
      builder.unbound.remove(NoteImpl.class);
      // Payload and its Item form the last group. When the method returns, 40 class keys are bound
      // to 20 encoders, two keys per encoder.
      PayloadEncoder payloadEncoder = PayloadEncoder.instance;
      builder.bindings.put(Report.Payload.class, payloadEncoder);
      builder.unbound.remove(Report.Payload.class);
      builder.bindings.put(PayloadImpl.class, payloadEncoder);
      builder.unbound.remove(PayloadImpl.class);
      PayloadItemEncoder payloadItemEncoder = PayloadItemEncoder.instance;
      builder.bindings.put(Report.Payload.Item.class, payloadItemEncoder);
      builder.unbound.remove(Report.Payload.Item.class);
      builder.bindings.put(PayloadItemImpl.class, payloadItemEncoder);
      builder.unbound.remove(PayloadItemImpl.class);
   }
}
